/*
 * Gives typed access to the views of the fragment_game_elf_detail_more layout, which are eleven
 * TextViews and a RadarChartView under a ScrollView root. The one-argument inflate calls the
 * three-argument inflate, which inflates the layout and hands its root to bind. bind finds every
 * child by id and only then runs the private constructor. All fields are final and set once, so a
 * binding never changes which views it points to, and a new view tree needs a new binding.
 */
package com.velrelor.shanhai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrelor.shanhai.R;
import com.velrelor.shanhai.game.component.RadarChartView;

public final class FragmentGameElfDetailMoreBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as a ScrollView rather than the
   * plain View the ViewBinding interface declares.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView gameDetailAddtionInfo;

  @NonNull
  public final TextView gameDetailInfoMajor;

  @NonNull
  public final TextView gameDetailInfoNum;

  @NonNull
  public final TextView gameDetailInfoRare;

  @NonNull
  public final TextView gameDetailInfoSeries;

  @NonNull
  public final TextView gameElfDetailIntro;

  /**
   * The five radar text fields are bound separately from gameElfDetailRadarChart, and this class
   * sets no text or data on any of them.
   */
  @NonNull
  public final TextView gameElfDetailRadar01;

  @NonNull
  public final TextView gameElfDetailRadar02;

  @NonNull
  public final TextView gameElfDetailRadar03;

  @NonNull
  public final TextView gameElfDetailRadar04;

  @NonNull
  public final TextView gameElfDetailRadar05;

  @NonNull
  public final RadarChartView gameElfDetailRadarChart;

  /**
   * Private, so a binding can only come from bind, which has already checked every argument for
   * null.
   */
  private FragmentGameElfDetailMoreBinding(@NonNull ScrollView rootView,
      @NonNull TextView gameDetailAddtionInfo, @NonNull TextView gameDetailInfoMajor,
      @NonNull TextView gameDetailInfoNum, @NonNull TextView gameDetailInfoRare,
      @NonNull TextView gameDetailInfoSeries, @NonNull TextView gameElfDetailIntro,
      @NonNull TextView gameElfDetailRadar01, @NonNull TextView gameElfDetailRadar02,
      @NonNull TextView gameElfDetailRadar03, @NonNull TextView gameElfDetailRadar04,
      @NonNull TextView gameElfDetailRadar05, @NonNull RadarChartView gameElfDetailRadarChart) {
    this.rootView = rootView;
    this.gameDetailAddtionInfo = gameDetailAddtionInfo;
    this.gameDetailInfoMajor = gameDetailInfoMajor;
    this.gameDetailInfoNum = gameDetailInfoNum;
    this.gameDetailInfoRare = gameDetailInfoRare;
    this.gameDetailInfoSeries = gameDetailInfoSeries;
    this.gameElfDetailIntro = gameElfDetailIntro;
    this.gameElfDetailRadar01 = gameElfDetailRadar01;
    this.gameElfDetailRadar02 = gameElfDetailRadar02;
    this.gameElfDetailRadar03 = gameElfDetailRadar03;
    this.gameElfDetailRadar04 = gameElfDetailRadar04;
    this.gameElfDetailRadar05 = gameElfDetailRadar05;
    this.gameElfDetailRadarChart = gameElfDetailRadarChart;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameElfDetailMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is not attached anywhere and the caller must add
    // getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameElfDetailMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns this layout's own root rather than
    // parent, which bind needs. When attachToParent is true, parent must be non-null, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_game_elf_detail_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameElfDetailMoreBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Ids are checked in the order below, and the block breaks at the first miss, so only one
    // missing view is reported even if several are absent. For example, if radar_02 and radar_04
    // are both missing, id still holds game_elf_detail_radar_02 at the break.
    missingId: {
      id = R.id.game_detail_addtion_info;
      TextView gameDetailAddtionInfo = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailAddtionInfo == null) {
        break missingId;
      }

      id = R.id.game_detail_info_major;
      TextView gameDetailInfoMajor = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailInfoMajor == null) {
        break missingId;
      }

      id = R.id.game_detail_info_num;
      TextView gameDetailInfoNum = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailInfoNum == null) {
        break missingId;
      }

      id = R.id.game_detail_info_rare;
      TextView gameDetailInfoRare = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailInfoRare == null) {
        break missingId;
      }

      id = R.id.game_detail_info_series;
      TextView gameDetailInfoSeries = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailInfoSeries == null) {
        break missingId;
      }

      id = R.id.game_elf_detail_intro;
      TextView gameElfDetailIntro = ViewBindings.findChildViewById(rootView, id);
      if (gameElfDetailIntro == null) {
        break missingId;
      }

      id = R.id.game_elf_detail_radar_01;
      TextView gameElfDetailRadar01 = ViewBindings.findChildViewById(rootView, id);
      if (gameElfDetailRadar01 == null) {
        break missingId;
      }

      id = R.id.game_elf_detail_radar_02;
      TextView gameElfDetailRadar02 = ViewBindings.findChildViewById(rootView, id);
      if (gameElfDetailRadar02 == null) {
        break missingId;
      }

      id = R.id.game_elf_detail_radar_03;
      TextView gameElfDetailRadar03 = ViewBindings.findChildViewById(rootView, id);
      if (gameElfDetailRadar03 == null) {
        break missingId;
      }

      id = R.id.game_elf_detail_radar_04;
      TextView gameElfDetailRadar04 = ViewBindings.findChildViewById(rootView, id);
      if (gameElfDetailRadar04 == null) {
        break missingId;
      }

      id = R.id.game_elf_detail_radar_05;
      TextView gameElfDetailRadar05 = ViewBindings.findChildViewById(rootView, id);
      if (gameElfDetailRadar05 == null) {
        break missingId;
      }

      id = R.id.game_elf_detail_radar_chart;
      RadarChartView gameElfDetailRadarChart = ViewBindings.findChildViewById(rootView, id);
      if (gameElfDetailRadarChart == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. The cast throws ClassCastException if
      // rootView is not a ScrollView, so bind must be given the root of this layout, not a child
      // or another layout.
      return new FragmentGameElfDetailMoreBinding((ScrollView) rootView, gameDetailAddtionInfo,
          gameDetailInfoMajor, gameDetailInfoNum, gameDetailInfoRare, gameDetailInfoSeries,
          gameElfDetailIntro, gameElfDetailRadar01, gameElfDetailRadar02, gameElfDetailRadar03,
          gameElfDetailRadar04, gameElfDetailRadar05, gameElfDetailRadarChart);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the
    // missing view by its layout name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
