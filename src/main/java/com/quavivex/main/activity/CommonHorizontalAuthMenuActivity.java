package com.quavivex.main.activity;

/**
 * 系统设置菜单：每项的 url 为要打开的 Activity 类名
 */
public class CommonHorizontalAuthMenuActivity extends CommonHorizontalMenuActivity {
}
