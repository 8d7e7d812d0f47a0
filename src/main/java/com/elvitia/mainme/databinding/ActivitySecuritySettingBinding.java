/*
 * Binds the activity_security_setting layout: inflate builds the view tree and hands its root to
 * bind, which looks up a title view and five two-line setting rows by id. Each found view is
 * wrapped in its own nested binding, and all of them are kept with the ScrollView root in final
 * fields. The constructor is private, so instances come only from bind, and each field is set once
 * and non-null. If a lookup finds no view, binding stops and a NullPointerException names the
 * first missing id, checked in the order title, album, calendar, camera, location, microphone.
 */
package com.elvitia.mainme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvitia.basecore.databinding.CommonTitleBinding;
import com.elvitia.basecore.databinding.LayoutCommonTwoLineSettingBinding;
import com.elvitia.mainme.R;

public final class ActivitySecuritySettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Nested binding over the title view, so its inner views are reached through this object and not
   * by another lookup.
   */
  @NonNull
  public final CommonTitleBinding titleSecuritySetting;

  /**
   * All five row fields share the type LayoutCommonTwoLineSettingBinding, and which row a field
   * holds depends only on the id it was found under in bind.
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

  private ActivitySecuritySettingBinding(@NonNull ScrollView rootView,
      @NonNull CommonTitleBinding titleSecuritySetting,
      @NonNull LayoutCommonTwoLineSettingBinding twoLineAlbumInfo,
      @NonNull LayoutCommonTwoLineSettingBinding twoLineCalendarInfo,
      @NonNull LayoutCommonTwoLineSettingBinding twoLineCameraInfo,
      @NonNull LayoutCommonTwoLineSettingBinding twoLineLocationInfo,
      @NonNull LayoutCommonTwoLineSettingBinding twoLineMicrophoneInfo) {
    this.rootView = rootView;
    this.titleSecuritySetting = titleSecuritySetting;
    this.twoLineAlbumInfo = twoLineAlbumInfo;
    this.twoLineCalendarInfo = twoLineCalendarInfo;
    this.twoLineCameraInfo = twoLineCameraInfo;
    this.twoLineLocationInfo = twoLineLocationInfo;
    this.twoLineMicrophoneInfo = twoLineMicrophoneInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the inflated root gets no parent layout params and is left
   * unattached.
   */
  @NonNull
  public static ActivitySecuritySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecuritySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than the
    // parent, which bind must cast to ScrollView. The parent still supplies layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_security_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which id is reported: if the title is found but the album row is not, id
   * still holds R.id.two_line_album_info when the block is left, and that name goes into the
   * exception.
   */
  @NonNull
  public static ActivitySecuritySettingBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // Every break jumps past the return to the error path below, so leaving this block means a
    // view was missing.
    missingId: {
      id = R.id.title_security_setting;
      View titleSecuritySetting = ViewBindings.findChildViewById(rootView, id);
      if (titleSecuritySetting == null) {
        break missingId;
      }
      CommonTitleBinding binding_titleSecuritySetting = CommonTitleBinding.bind(titleSecuritySetting);

      id = R.id.two_line_album_info;
      View twoLineAlbumInfo = ViewBindings.findChildViewById(rootView, id);
      if (twoLineAlbumInfo == null) {
        break missingId;
      }
      LayoutCommonTwoLineSettingBinding binding_twoLineAlbumInfo = LayoutCommonTwoLineSettingBinding.bind(twoLineAlbumInfo);

      id = R.id.two_line_calendar_info;
      View twoLineCalendarInfo = ViewBindings.findChildViewById(rootView, id);
      if (twoLineCalendarInfo == null) {
        break missingId;
      }
      LayoutCommonTwoLineSettingBinding binding_twoLineCalendarInfo = LayoutCommonTwoLineSettingBinding.bind(twoLineCalendarInfo);

      id = R.id.two_line_camera_info;
      View twoLineCameraInfo = ViewBindings.findChildViewById(rootView, id);
      if (twoLineCameraInfo == null) {
        break missingId;
      }
      LayoutCommonTwoLineSettingBinding binding_twoLineCameraInfo = LayoutCommonTwoLineSettingBinding.bind(twoLineCameraInfo);

      id = R.id.two_line_location_info;
      View twoLineLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (twoLineLocationInfo == null) {
        break missingId;
      }
      LayoutCommonTwoLineSettingBinding binding_twoLineLocationInfo = LayoutCommonTwoLineSettingBinding.bind(twoLineLocationInfo);

      id = R.id.two_line_microphone_info;
      View twoLineMicrophoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (twoLineMicrophoneInfo == null) {
        break missingId;
      }
      LayoutCommonTwoLineSettingBinding binding_twoLineMicrophoneInfo = LayoutCommonTwoLineSettingBinding.bind(twoLineMicrophoneInfo);

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ScrollView.
      return new ActivitySecuritySettingBinding((ScrollView) rootView, binding_titleSecuritySetting,
          binding_twoLineAlbumInfo, binding_twoLineCalendarInfo, binding_twoLineCameraInfo,
          binding_twoLineLocationInfo, binding_twoLineMicrophoneInfo);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message names the
    // view as declared in the layout rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
