package com.garvinex.zdzbeans;

/**@describe 关闭回掉*/
public class ZdzAdCloseEvent {
}
