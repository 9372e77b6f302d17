package com.garvinex.zdzbeans;

/**@describe 播放无广告*/
public class ZdzAdPlayNoAdEvent {
}
