package com.callevex.tvseries.event;

/**
 * 播放记录有了变化
 */
public class PlayHistoryChangedEvent {
}
