// Stand-in for ChatKit (com.stfalcon:chatkit, not served): date header text.
package com.stfalcon.chatkit.utils;

import java.util.Date;

public final class DateFormatter {
    private DateFormatter() {
    }

    public interface Formatter {
        String format(Date date);
    }
}
