package com.quavivex.main.activity;

import com.quavivex.base.activity.QuaviVexActivity;

/**
 * 施工环节选择（占位：工作模块写出真正的画面，合并时以它为准）
 */
public class ChooseConstructionFiledMulitTreeActivity extends QuaviVexActivity {
}
