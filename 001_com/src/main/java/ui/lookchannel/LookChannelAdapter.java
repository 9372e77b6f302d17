package ui.lookchannel;

import g.b.a.c_2;

/**
 * Adds nothing to c_2. It gives this screen's list a type of its own.
 */
public class LookChannelAdapter extends c_2 {

}
