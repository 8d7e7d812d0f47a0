/*
 * Provides a developer screen that switches app logging on and off and exports this process's
 * logcat output as a shareable text file. The switch listener sets Logger, shows or hides the
 * share button and stores the choice in the static sLogEnabled flag. onLoadData writes that flag
 * back into the switch, so the choice carries over to the next time this screen opens in the same
 * process. shareLog runs logcat to completion before building a FileProvider URI and opening a
 * share chooser.
 */
package com.elvitia.mylibrary.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.mainme.databinding.ActivityDevelopToolsBinding;

import app.util.Logger;

import java.io.File;
import java.io.IOException;

import app.clicks.DoubleClickUtil;

@Route(path = "/me/develop_set")
public class DevelopToolsActivity extends BaseActivity<ActivityDevelopToolsBinding> {
    /**
     * Static, so the switch state outlives this activity instance and is read back by onLoadData
     * the next time the screen opens in the same process.
     */
    public static boolean sLogEnabled = false;

    @Override
    public ActivityDevelopToolsBinding createViewBinding() {
        return ActivityDevelopToolsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onLoadData() {
        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });

        viewBinding.tvShareLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                shareLog();
            }
        });

        viewBinding.swLog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger.setLogEnabled(isChecked);
                if (isChecked) {
                    viewBinding.tvShareLog.setVisibility(View.VISIBLE);
                    sLogEnabled = true;
                } else {
                    viewBinding.tvShareLog.setVisibility(View.GONE);
                    sLogEnabled = false;
                }
            }
        });
        // Runs after the listener is attached. If the stored value differs from the switch's
        // current state, the listener fires and brings Logger and the share button in line with
        // it.
        viewBinding.swLog.setChecked(sLogEnabled);
    }

    // 导出日志为文件并分享
    public final void shareLog() {
        File logFile = new File(getExternalFilesDir(null), "app_log.txt");
        try {
            // 获取当前应用的日志（从logcat导出到文件）
            String pid = String.valueOf(android.os.Process.myPid());
            // -d dumps the existing buffer and exits instead of streaming, --pid keeps only this
            // process's lines, *:V includes every tag at verbose level and -f writes the output to
            // the log file.
            String[] commands = {
                    "logcat", "-d", // -d 仅导出现有日志
                    "--pid=" + pid,
                    "*:V",
                    "-f", logFile.getAbsolutePath()
            };
            Process process = Runtime.getRuntime().exec(commands);
            // Runs on the click thread and blocks until logcat exits, so the file is complete
            // before it is shared.
            process.waitFor(); // 等待命令执行完成

            // 生成文件URI
            Uri fileUri = FileProvider.getUriForFile(
                    this,
                    getPackageName() + ".fileprovider",
                    logFile
            );

            // 触发分享
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The URI comes from the provider registered under the package name plus
            // ".fileprovider". That provider must cover the external files directory, or
            // getUriForFile throws.
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            // Without this flag the app chosen in the chooser could not read the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "分享日志文件"));
        } catch (IOException e) {
            Toast.makeText(this, "导出日志失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (InterruptedException e) {
            Toast.makeText(this, "导出日志被中断", Toast.LENGTH_SHORT).show();
        }
    }
}
