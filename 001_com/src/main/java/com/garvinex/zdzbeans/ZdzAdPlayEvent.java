package com.garvinex.zdzbeans;

/**@describe 播放广告回掉*/
public class ZdzAdPlayEvent {
}
