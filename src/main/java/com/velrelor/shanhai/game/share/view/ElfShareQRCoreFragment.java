/*
 * Builds a share poster for one elf inside a full-screen dialog, then captures it as a bitmap for
 * sharing. showDialog creates the fragment with the elf and shows it. onViewCreated sizes the
 * window, stores rootLayout, fills in the user's nickname and calls bindElf. bindElf fills in the
 * cover image, name, number, rarity label and background, share text and a 256×256 QR code. It
 * then queues message 17, and about 100 ms later the handler draws rootLayout into a bitmap and
 * passes it to ShareHelper's poster share dialog. onDestroyView drops that message if it is still
 * pending.
 */
package com.velrelor.shanhai.game.share.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.databinding.DialogGameElfQrcodeV2Binding;
import com.velrelor.shanhai.game.model.ElfBean;
import com.elvitia.basecore.login.UserData;
import com.elvitia.basecore.ui.customview.RoundCornerImageView;

import app.account.UserSession;
import app.common.ImageLoader2;
import app.util2.StringUtils;
import app.config.ResourceConfig;
import app.gamecenter.ElfImageLoader;
import app.gamecenter.QrCodeGenerator;
import app.share3.ShareHelper;
import app.util.ScreenUtil;

public class ElfShareQRCoreFragment extends DialogFragment {

    /**
     * Inflated in onCreateView; rootLayout is taken from it in onViewCreated.
     */
    public DialogGameElfQrcodeV2Binding binding;
    /**
     * Set only by the constructor and read by onViewCreated when it calls bindElf.
     */
    public ElfBean elf;

    /**
     * Assigned in onViewCreated before bindElf runs. Every bind method and the handler look up
     * views under it, so none of them may run before that assignment.
     */
    public FrameLayout rootLayout;
    /**
     * The Callback constructor binds this handler to the looper of the thread that creates the
     * fragment, which is also where the snapshot is drawn.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Message 17 is queued only by bindElf. The 100 ms delay gives the layout a pass
            // first, because a width or height of 0 would make createBitmap throw.
            if (msg.what == 17) {
                // 将根布局绘制成位图，用于分享海报
                Bitmap bitmap = Bitmap.createBitmap(rootLayout.getWidth(),
                        rootLayout.getHeight(),
                        Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(bitmap);

                // Renders the view tree as it looks at this moment, so the poster holds exactly
                // what is on screen when the message runs.
                rootLayout.draw(canvas);

                // Hands the elf, the snapshot and this fragment to ShareHelper, which shows the
                // poster share dialog.
                ShareHelper.showPosterShareDialog(ElfShareQRCoreFragment.this.getContext(), elf, bitmap, ElfShareQRCoreFragment.this);
            }
            // Returning false lets the Handler go on to its own handleMessage, which does nothing
            // here.
            return false;
        }
    });

    public ElfShareQRCoreFragment(ElfBean elf) {
        this.elf = elf;
    }

    /**
     * show() commits asynchronously, so the views, and with them bindElf, only come later through
     * onCreateView and onViewCreated.
     */
    public static ElfShareQRCoreFragment showDialog(FragmentManager manager, ElfBean elf) {
        ElfShareQRCoreFragment dialog = new ElfShareQRCoreFragment(elf);
        dialog.show(manager, "ElfShareQRCoreFragment");
        return dialog;
    }

    /**
     * The null check skips loading when the layout has no preview view; otherwise Glide fetches
     * the URL asynchronously into it.
     */
    public final void loadPreview(String url) {
        ImageView imgView = rootLayout.findViewById(R.id.game_elf_preview_img);
        if (null != imgView) {
            Glide.with(this.getContext()).load(url).into(imgView);
        }
    }

    public final void bindSpiritInfo(String name, String no) {
        TextView nameTxt = rootLayout.findViewById(R.id.game_elf_name);
        TextView noTxt = rootLayout.findViewById(R.id.game_elf_num);

        nameTxt.setText(name);
        noTxt.setText(no);
    }

    /**
     * Views are filled first and the snapshot is queued last, so every text and bitmap is assigned
     * before the 100 ms timer starts.
     */
    public void bindElf(ElfBean elf) {
        loadPreview(elf.getCover());
        bindSpiritInfo(elf.getSpiritName(), elf.getNo());
        bindLevel(elf.getRareLevel());

        TextView infoText = rootLayout.findViewById(R.id.game_elf_share_info);
        String shareInfo = "我的专属山海萌宝“" + elf.getSpiritName() + "”\n到账啦！";
        infoText.setText(shareInfo);

        final String data = "dm://meta_game";
        Uri uri = Uri.parse(data).buildUpon()
                .appendQueryParameter("id", elf.getId())
                .build();

        // 二维码生成
        Bitmap qrCode = QrCodeGenerator.createQrCode("http://share.example/download?target=" + StringUtils.encode(uri.toString()),
                256, 256);

        ImageView qrCodeView = rootLayout.findViewById(R.id.game_elf_share_qrcode);
        qrCodeView.setImageBitmap(qrCode);

        // Queues the snapshot handled by the handler above; onDestroyView removes it if the view
        // goes away first.
        handler.sendEmptyMessageDelayed(17, 100);
    }

    /**
     * Loads the sprite detail images for the level, then picks the label and series background.
     * Levels 2, 3 and 4 each get their own; any other value, including 1, 0 or a negative number,
     * falls to the default. For example, level 3 shows "珍品" with meta_game_series_bg3.png.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void bindLevel(int level) {
        TextView levelText = rootLayout.findViewById(R.id.game_elf_level);
        ImageView bg = rootLayout.findViewById(R.id.game_elf_level_img);

        RoundCornerImageView levelFore = rootLayout.findViewById(R.id.game_pre_elf_level_fore);
        RoundCornerImageView levelBg = rootLayout.findViewById(R.id.game_pre_elf_level_bg);
        ElfImageLoader.loadSpriteDetailImages(getContext(), levelBg, levelFore, level);

        switch (level) {
            case 2:
                levelText.setText("典藏");
                ImageLoader2.loadUrlDefault(this.getContext(), ResourceConfig.resourcePath + "/images/meta_game_series_bg2.png", bg);
                break;
            case 3:
                levelText.setText("珍品");
                ImageLoader2.loadUrlDefault(this.getContext(), ResourceConfig.resourcePath + "/images/meta_game_series_bg3.png", bg);
                break;
            case 4:
                levelText.setText("传奇");
                ImageLoader2.loadUrlDefault(this.getContext(), ResourceConfig.resourcePath + "/images/meta_game_series_bg4.png", bg);
                break;
            default:
                levelText.setText("经典");
                ImageLoader2.loadUrlDefault(this.getContext(), ResourceConfig.resourcePath + "/images/meta_game_series_bg1.png", bg);
                break;
        }

    }

    /**
     * Inflates the binding and attaches the slide-up window animation; getDialog() is available
     * here because the fragment is shown as a dialog.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogGameElfQrcodeV2Binding.inflate(inflater, container, false);

        getDialog().getWindow().setWindowAnimations(R.style.DialogSlideUpAnimation);

        return binding.getRoot();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Window win = getDialog().getWindow();

        // 一句话让dialog的背景全透明
        win.setBackgroundDrawable(new ColorDrawable(0));

        WindowManager.LayoutParams layoutParams = win.getAttributes();
        layoutParams.gravity = Gravity.CENTER;

        // adjustResize : 告诉系统如果输入法弹出,则会调整界面内容,将其显示到弹出区域上方，直到关闭输入法后再调整回原界面
        layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        // Width and height are set to the screen size, so the poster layout fills the whole
        // screen.
        layoutParams.width = ScreenUtil.getScreenWidth2(getContext());
        layoutParams.height = ScreenUtil.getScreenHeight2(getContext());
        win.setAttributes(layoutParams);

        // Must come before bindElf, which reads rootLayout.
        rootLayout = binding.rootLayout;
        UserData userData = UserSession.getInstance().toUserData();
        binding.gameShareUserName.setText(userData.getNickName());

        bindElf(elf);
    }

    @Override
    public void onDestroyView() {
        // Removing message 17 keeps a snapshot that is still pending from being drawn and shared
        // after the view is gone.
        handler.removeMessages(17);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
