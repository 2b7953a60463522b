package com.lanlevio.crashlocker;

/**
 * 自定义控件的属性数组, 下标与 res/values/attrs.xml 中的顺序一致
 */
public final class Styleables {
    /** 0: headTitle 标题, 1: showBack 是否显示返回(默认 true) */
    public static final int[] myHeadView = R.styleable.MyHeadView;
    /** 0: image 图片资源 */
    public static final int[] loaderImageView = R.styleable.LoaderImageView;
}
