package com.fenrorex.slsw.ui.widget;

/**
 * CommonDialog whose content may highlight a keyword (setKeyword, setKeyColor, setKeySize,
 * setContentNoHighlLight(false)); the Builder API is CommonDialog's.
 */
public class NewCommonDialog extends CommonDialog {

    public static class Builder extends BaseBuilder<Builder, NewCommonDialog> {
        public Builder() {
            super(new NewCommonDialog());
        }
    }
}
