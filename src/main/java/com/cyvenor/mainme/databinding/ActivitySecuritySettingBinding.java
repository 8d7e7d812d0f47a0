/*
 * Wraps the root of the security settings layout together with one title binding and six two-line
 * setting bindings, so callers reach each row without their own lookups. Callers either inflate,
 * which builds the view tree from R.layout.activity_security_setting and hands it to bind, or call
 * bind on a tree they already have. bind looks up the seven child views by id in a fixed order and
 * wraps each found view in its own binding before it builds the instance. Every field is final and
 * set once in the private constructor, so an instance always holds all seven child bindings.
 */
package com.cyvenor.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvenor.basecore.databinding.CommonTitleBinding;
import com.cyvenor.basecore.databinding.LayoutCommonTwoLineSettingBinding;
import com.cyvenor.mainme.R;

public final class ActivitySecuritySettingBinding implements ViewBinding {
  /**
   * Same object that was passed to bind; getRoot returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CommonTitleBinding titleSecuritySetting;

  /**
   * Child binding for the view found under R.id.two_line_album_info; the other five two-line
   * fields follow the same pattern, each with its own id.
   */
  @NonNull
  public final LayoutCommonTwoLineSettingBinding twoLineAlbumInfo;

  @NonNull
  public final LayoutCommonTwoLineSettingBinding twoLineCalendarInfo;

  @NonNull
  public final LayoutCommonTwoLineSettingBinding twoLineCameraInfo;

  @NonNull
  public final LayoutCommonTwoLineSettingBinding twoLineLocationInfo;

  @NonNull
  public final LayoutCommonTwoLineSettingBinding twoLineMicrophoneInfo;

  @NonNull
  public final LayoutCommonTwoLineSettingBinding twoLineRecommendInfo;

  /**
   * Private, so instances come only from bind, which has found every child view before passing it
   * here.
   */
  private ActivitySecuritySettingBinding(@NonNull ScrollView rootView,
      @NonNull CommonTitleBinding titleSecuritySetting,
      @NonNull LayoutCommonTwoLineSettingBinding twoLineAlbumInfo,
      @NonNull LayoutCommonTwoLineSettingBinding twoLineCalendarInfo,
      @NonNull LayoutCommonTwoLineSettingBinding twoLineCameraInfo,
      @NonNull LayoutCommonTwoLineSettingBinding twoLineLocationInfo,
      @NonNull LayoutCommonTwoLineSettingBinding twoLineMicrophoneInfo,
      @NonNull LayoutCommonTwoLineSettingBinding twoLineRecommendInfo) {
    this.rootView = rootView;
    this.titleSecuritySetting = titleSecuritySetting;
    this.twoLineAlbumInfo = twoLineAlbumInfo;
    this.twoLineCalendarInfo = twoLineCalendarInfo;
    this.twoLineCameraInfo = twoLineCameraInfo;
    this.twoLineLocationInfo = twoLineLocationInfo;
    this.twoLineMicrophoneInfo = twoLineMicrophoneInfo;
    this.twoLineRecommendInfo = twoLineRecommendInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the XML root view are not turned into layout params.
   */
  @NonNull
  public static ActivitySecuritySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecuritySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it; attachToRoot
    // is false, so any attaching is done by the addView call below.
    View root = inflater.inflate(R.layout.activity_security_setting, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecuritySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each step sets id before its lookup, so a break carries the failing id; e.g. if
    // two_line_calendar_info is absent, the title and album bindings are already built but
    // discarded, and id holds R.id.two_line_calendar_info.
    missingId: {
      id = R.id.title_security_setting;
      View titleSecuritySetting = rootView.findViewById(id);
      if (titleSecuritySetting == null) {
        break missingId;
      }
      CommonTitleBinding binding_titleSecuritySetting = CommonTitleBinding.bind(titleSecuritySetting);

      id = R.id.two_line_album_info;
      View twoLineAlbumInfo = rootView.findViewById(id);
      if (twoLineAlbumInfo == null) {
        break missingId;
      }
      LayoutCommonTwoLineSettingBinding binding_twoLineAlbumInfo = LayoutCommonTwoLineSettingBinding.bind(twoLineAlbumInfo);

      id = R.id.two_line_calendar_info;
      View twoLineCalendarInfo = rootView.findViewById(id);
      if (twoLineCalendarInfo == null) {
        break missingId;
      }
      LayoutCommonTwoLineSettingBinding binding_twoLineCalendarInfo = LayoutCommonTwoLineSettingBinding.bind(twoLineCalendarInfo);

      id = R.id.two_line_camera_info;
      View twoLineCameraInfo = rootView.findViewById(id);
      if (twoLineCameraInfo == null) {
        break missingId;
      }
      LayoutCommonTwoLineSettingBinding binding_twoLineCameraInfo = LayoutCommonTwoLineSettingBinding.bind(twoLineCameraInfo);

      id = R.id.two_line_location_info;
      View twoLineLocationInfo = rootView.findViewById(id);
      if (twoLineLocationInfo == null) {
        break missingId;
      }
      LayoutCommonTwoLineSettingBinding binding_twoLineLocationInfo = LayoutCommonTwoLineSettingBinding.bind(twoLineLocationInfo);

      id = R.id.two_line_microphone_info;
      View twoLineMicrophoneInfo = rootView.findViewById(id);
      if (twoLineMicrophoneInfo == null) {
        break missingId;
      }
      LayoutCommonTwoLineSettingBinding binding_twoLineMicrophoneInfo = LayoutCommonTwoLineSettingBinding.bind(twoLineMicrophoneInfo);

      id = R.id.two_line_recommend_info;
      View twoLineRecommendInfo = rootView.findViewById(id);
      if (twoLineRecommendInfo == null) {
        break missingId;
      }
      LayoutCommonTwoLineSettingBinding binding_twoLineRecommendInfo = LayoutCommonTwoLineSettingBinding.bind(twoLineRecommendInfo);

      // The cast runs only after all seven lookups succeed, so a root that is not a ScrollView
      // raises ClassCastException rather than the missing-view error.
      return new ActivitySecuritySettingBinding((ScrollView) rootView, binding_titleSecuritySetting,
          binding_twoLineAlbumInfo, binding_twoLineCalendarInfo, binding_twoLineCameraInfo,
          binding_twoLineLocationInfo, binding_twoLineMicrophoneInfo, binding_twoLineRecommendInfo);
    }
    // getResourceName yields the full package:type/entry name of the missing id for the message;
    // an id unknown to the resources would make this call throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
