package app.download.ui;

import g.b.a.c_2;

/**
 * Has no behaviour of its own; everything comes from c_2.
 */
public class DownloadVideoAdapter extends c_2 {

}
