package com.quavivex.im.service;

/**
 * 即时消息服务
 */
public class XMPPService {
}
