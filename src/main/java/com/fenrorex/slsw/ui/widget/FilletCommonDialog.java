package com.fenrorex.slsw.ui.widget;

import com.fenrorex.slsw.R;

/**
 * CommonDialog with rounded ("fillet") corners; the Builder API is CommonDialog's.
 */
public class FilletCommonDialog extends CommonDialog {

    public FilletCommonDialog() {
        background = R.drawable.widget_fillet_dialog_bg;
    }

    public static class Builder extends BaseBuilder<Builder, FilletCommonDialog> {
        public Builder() {
            super(new FilletCommonDialog());
        }
    }
}
