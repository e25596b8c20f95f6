package com.pridador.video.selector.internal.entity;

/**
 * 相册（媒体所在的目录）
 */
public class Album {
}
