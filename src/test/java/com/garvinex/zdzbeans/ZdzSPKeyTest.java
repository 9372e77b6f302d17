/*
 * Checks that ZdzSPKey builds its day-scoped preference keys by appending a fixed suffix to
 * today's yyyy-MM-dd date in the default time zone, while launchCount is a plain key with no date.
 */
package com.garvinex.zdzbeans;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/** The day-scoped preference keys (upgrade dialog once a day, daily ad-config reset, notices). */
public class ZdzSPKeyTest {

    @Test(timeout = 10000)
    public void dayKeysEndWithTheirSuffixAfterToday() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        ZdzSPKey keys = ZdzSPKey.INSTANCE;
        assertEquals(today, keys.getToday());
        assertEquals(today + "_upgrade_dialog", keys.getUpgrade_dialog());
        assertEquals(today + "_dConfig", keys.getResetDayAdConf());
        assertEquals(today + "_guan_notice", keys.getGuanNotice());
        // Carrying no date, this key stays the same from day to day.
        assertEquals("launchCount", keys.getLaunchCount());
    }
}
