/*
 * Installs two input filters on an EditText through a lazily created singleton. The first filter
 * caps the length. The second strips, from each newly entered piece of text, spaces, Chinese
 * characters together with tabs, or both. Each public method picks which removals apply.
 */
package com.obbetia.skyeasy.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public class InputFilterUtil {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static InputFilterUtil mInputFilterUtil = null;

    public static InputFilterUtil getInstance() {
        if (mInputFilterUtil == null) {
            synchronized (InputFilterUtil.class) {
                if (mInputFilterUtil == null) {
                    mInputFilterUtil = new InputFilterUtil();
                }
            }
        }
        return mInputFilterUtil;
    }

    /**
     * 限制EditText不能输入空格和中文
     */
    public void filterSpaceAndChinese(EditText edit, int MaxLength) {
        filterSpaceAndChinese(edit, MaxLength, true, true);
    }

    /**
     * 限制EditText不能输入中文
     */
    public void filterChinese(EditText edit, int MaxLength) {
        filterSpaceAndChinese(edit, MaxLength, false, true);
    }

    /**
     * Only spaces are removed here; Chinese characters and tabs are still accepted.
     */
    public void filterSpace(EditText edit, int MaxLength) {
        filterSpaceAndChinese(edit, MaxLength, true, false);
    }

    /**
     * 限制最大长度，并按需过滤空格、中文和制表符
     */
    private void filterSpaceAndChinese(EditText edit, int MaxLength, boolean isFilterSpace, boolean isFilterChinese) {
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MaxLength),
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        String content;
                        // An empty source, as happens on deletion, returns null, so the edit is
                        // accepted unchanged.
                        if (source.length() < 1) {
                            content = null;
                        } else {
                            content = new String(source.toString());
                            if (isFilterChinese) {
                                // Tabs are removed only together with Chinese. For example, "a
                                // 中\tb" becomes "a b", and the space filter then turns it into
                                // "ab".
                                content = content.replaceAll("[\u4E00-\u9FA5]|\t", "");
                            }
                            if (isFilterSpace) {
                                content = content.replaceAll(" ", "");
                            }
                        }
                        //输入什么过滤什么，如果过滤出什么都不剩，就返回空字符串。
                        return content;
                    }
                }});
    }
}
