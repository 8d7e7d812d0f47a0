/*
 * Shows a custom toast built from an inflated layout, keeping the latest toast and its views in
 * static fields shared by all callers. make calls initView, which cancels any toast still current,
 * inflates a fresh layout with the text and stores it as currentToast. make then styles that toast
 * by type and duration. Cancelling the current toast clears all those static references, so only
 * one styled toast is tracked at a time.
 */
package app.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnono.pay.R;

public class MangliToast extends Toast {
	public static LinearLayout contentLayout;
	public static TextView textView;
	public static View rootView;
	public static LayoutInflater inflater;
	public static MangliToast currentToast;
	public static TextView subTextView;
	public static ImageView imageView;

	public MangliToast(Context context) {
		super(context);
	}
	/**
	 * Type 0 is text only with the image hidden, 1 and 2 show the image with two different icons,
	 * and any other value keeps the layout defaults. Any duration other than LENGTH_LONG becomes
	 * LENGTH_SHORT.
	 */
	public static MangliToast make(Context context, CharSequence text,
			int duration, int type) {
		initView(context, text);
		try {
			switch (type) {
				case 0:
					contentLayout.setBackgroundResource(R.drawable.mangli_toast_bg_text);
					imageView.setVisibility(View.GONE);
					break;
				case 1:
					contentLayout.setBackgroundResource(R.drawable.mangli_toast_bg);
					imageView.setBackgroundResource(R.drawable.mangli_toast_y);
					imageView.setVisibility(View.VISIBLE);
					break;
				case 2:
					contentLayout.setBackgroundResource(R.drawable.mangli_toast_bg);
					imageView.setBackgroundResource(R.drawable.mangli_toast_n);
					imageView.setVisibility(View.VISIBLE);
					break;
				default:
					break;
			}
			if(duration == Toast.LENGTH_LONG) {
				currentToast.setDuration(Toast.LENGTH_LONG);
			}else {
				currentToast.setDuration(Toast.LENGTH_SHORT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return currentToast;
	}

	public static void dismissCurrent(){
		if(currentToast != null){
			currentToast.cancel();
		}
	}

	public static void initView(Context context, CharSequence text) {
		try {
			// Cancelling first releases the previous toast's views before the shared fields are
			// overwritten with the new ones.
			dismissCurrent();
			currentToast = new MangliToast(context);
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rootView = inflater.inflate(R.layout.mangli_toast_layout, null);
			contentLayout = (LinearLayout) rootView.findViewById(R.id.toast_content);
			imageView = (ImageView) rootView.findViewById(R.id.toast_img);
			subTextView = (TextView) rootView.findViewById(R.id.toast_sub);
			textView = (TextView) rootView.findViewById(R.id.toast_text);
			textView.setText(text);
			currentToast.setView(rootView);
			// Centred on screen with a vertical offset of 70.
			currentToast.setGravity(Gravity.CENTER, 0, 70);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void cancel() {
		try {
			super.cancel();
			// A toast that is no longer current must not clear the static fields, which now belong
			// to its successor.
			if (currentToast != this) {
				return;
			}
			// Detaching the child views and dropping the references means the static fields no
			// longer keep the inflated layout alive.
			if (rootView != null && rootView instanceof ViewGroup) {
				((ViewGroup) rootView).removeAllViews();
			}
			if (inflater != null) {
				inflater = null;
			}
			if (currentToast != null) {
				currentToast = null;
			}
			if (contentLayout != null) {
				contentLayout = null;
			}
			if (textView != null) {
				textView = null;
			}
			imageView = null;
			subTextView = null;
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void show() {
		// Exceptions from showing are printed and swallowed, so the caller gets no error from a
		// failed show.
		try {
			super.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
