/*
 * Empty AppCompatActivity registered with ARouter at /app/weixin; it sets no content of its own.
 */
package com.velrelor.shanhai.wxapi;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/weixin")
public class WxMiniProgramActivity extends AppCompatActivity {

}
