package com.quavivex.im;

/**
 * 群组
 */
public class Group {
}
