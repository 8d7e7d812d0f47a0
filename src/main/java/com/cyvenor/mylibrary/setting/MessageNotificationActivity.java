/*
 * Message notification screen that sets its title and back button and wires a test view whose
 * click logs a debug line unless it repeats too quickly. After a 300 ms delay it reads that view's
 * hit rectangle, grows it by 100 px on each side and installs it on the parent as a TouchDelegate,
 * so taps near the view also reach it.
 */
package com.cyvenor.mylibrary.setting;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewParent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvenor.basecore.activity.BaseActivity;
import com.cyvenor.mainme.R;
import com.cyvenor.mainme.databinding.ActivityMessageNotificationBinding;

import lib.app.core.widget.ClickUtils;
import lib.common.base.util.LogUtils;

@Route(path = "/me/message_notification")
public class MessageNotificationActivity extends BaseActivity<ActivityMessageNotificationBinding> {

    @Override
    public ActivityMessageNotificationBinding createBinding() {
        return ActivityMessageNotificationBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void onInitData() {
        binding.titleMessageNotification.tvTitle.setText(R.string.message_notification);
        binding.titleMessageNotification.ivBack.setOnClickListener(this::onBackClick);

        binding.testTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated fast taps are filtered before logging.
                if (ClickUtils.isFastClick()) return;
                LogUtils.debug("TouchTest", "testTouch onclick");
            }
        });

        // The delay gives layout time to run, since getHitRect reads the view's laid-out bounds in
        // its parent's coordinates.
        binding.testTouch.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewParent parent = binding.testTouch.getParent();
                // Only a View parent can hold a TouchDelegate; otherwise no enlarged area is
                // installed.
                if (parent instanceof View) {
                    View parentView = (View) binding.testTouch.getParent();


                    // Margins are raw pixels, not dp, so the visual margin varies with screen
                    // density.
                    int top = 100;
                    int bottom = 100;
                    int left = 100;
                    int right = 100;

                    Rect delegateArea = new Rect();

                    binding.testTouch.getHitRect(delegateArea);
                    LogUtils.debug("TouchTest", "delegateArea11:" + delegateArea.toString());

                    // Each side moves 100 px outward, so the delegate area is larger than the
                    // view. For example, a hit rect of (100,100,300,300) becomes (0,0,400,400). A
                    // view of any size gains a 100 px margin on each side.
                    delegateArea.top = delegateArea.top - top;
                    delegateArea.bottom = delegateArea.bottom + bottom;
                    delegateArea.left = delegateArea.left - left;
                    delegateArea.right = delegateArea.right + right;
                    LogUtils.debug("TouchTest", "delegateArea22:" + delegateArea.toString());

                    // The parent forwards touches inside delegateArea to testTouch; setting it
                    // replaces any delegate the parent already had.
                    TouchDelegate delegate = new TouchDelegate(delegateArea, binding.testTouch);
                    parentView.setTouchDelegate(delegate);
                }
            }
        }, 300);
    }

    private void onBackClick(View v) {
        finish();
    }
}
