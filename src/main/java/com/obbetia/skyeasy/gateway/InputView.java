/*
 * A text-field widget that inflates common_item_input into itself, reads its styled attributes,
 * then wires the views from those values. The constructor's order of initView, initAttrs, initData
 * must therefore be kept. The icon switches between a focus image and a normal image, a delete
 * button clears the text, and the inputType string picks the keyboard type. For "pass" it also
 * shows an eye button that toggles the text between hidden and visible, and adds a watcher that
 * strips every character other than ASCII letters and digits.
 */
package com.obbetia.skyeasy.gateway;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obbetia.skyeasy.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class InputView extends LinearLayout {

    private ImageView imgIcon;
    private EditText edtText;
    private String hintText = "";
    private View bottomLine;
    private String inputType = "";
    private boolean hasBottomLine = true;
    private int iconFocusId;
    private int iconNormalId;
    private boolean hasIcon = true;
    private ImageView imgDelete;
    private ImageView imgPwd;
    private int iconDeleteId;
    private int iconShowPedId;
    private int iconHidePwdId;
    private RelativeLayout deleteRl;
    private RelativeLayout pwdRl;
    private boolean isPwdShow = false;
    private Context context;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        initAttrs(attrs);
        initData();
    }

    private void initAttrs(AttributeSet attrs) {
        // getIndex gives the attribute's position in the input_view styleable array, so the case
        // numbers are array positions and positions not listed are ignored. An attribute left out
        // of the XML keeps the field's initial value: 0 for the icon ids, true for the flags,
        // empty strings for hint and type.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.input_view);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case 0:
                    hasIcon = typedArray.getBoolean(attr, true);
                    break;
                case 1:
                    iconFocusId = typedArray.getResourceId(attr, R.mipmap.app_icon);
                    break;
                case 2:
                    iconNormalId = typedArray.getResourceId(attr, R.mipmap.app_icon);
                    break;
                case 3:
                    hintText = typedArray.getString(attr);
                    break;
                case 5:
                    hasBottomLine = typedArray.getBoolean(attr, true);
                    break;
                case 9:
                    iconDeleteId = typedArray.getResourceId(attr, R.mipmap.app_icon);
                    break;
                case 11:
                    inputType = typedArray.getString(attr);
                    break;
                case 14:
                    iconShowPedId = typedArray.getResourceId(attr, R.mipmap.app_icon);
                    break;
                case 15:
                    iconHidePwdId = typedArray.getResourceId(attr, R.mipmap.app_icon);
                    break;
            }
        }
        typedArray.recycle();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.common_item_input, this);
        imgIcon = (ImageView) view.findViewById(R.id.img_icon);
        imgDelete = (ImageView) view.findViewById(R.id.img_delete);
        imgPwd = (ImageView) view.findViewById(R.id.img_pwd);
        edtText = (EditText) view.findViewById(R.id.edt_input);
        bottomLine = view.findViewById(R.id.bottom_line);
        deleteRl = (RelativeLayout) view.findViewById(R.id.delete_rl);
        pwdRl = (RelativeLayout) view.findViewById(R.id.pwd_rl);

    }

    private void initData() {
        edtText.setHint(hintText);
        if (!hasBottomLine) {
            bottomLine.setVisibility(GONE);
        }
        if (!hasIcon) {
            imgIcon.setVisibility(GONE);
        }
        edtText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The delete button shows only while focused, and never for the "pass" type.
                imgIcon.setImageResource(hasFocus ? iconFocusId : iconNormalId);
                if (inputType.equals("pass")) {
                    deleteRl.setVisibility(View.INVISIBLE);
                } else {
                    deleteRl.setVisibility(hasFocus ? VISIBLE : View.INVISIBLE);
                }
            }
        });
        edtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        deleteRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText fires every registered watcher, including MyPassTextWatcher, with an
                // empty string that passes its filter unchanged.
                edtText.setText("");
            }
        });
        // Initial state: normal icon, delete hidden until focus, and the hidden-password image to
        // match isPwdShow starting false.
        imgIcon.setImageResource(iconNormalId);
        imgDelete.setImageResource(iconDeleteId);
        deleteRl.setVisibility(INVISIBLE);
        imgPwd.setImageResource(iconHidePwdId);
        pwdRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch puts the cursor after the last character once the type changes. The
                // icon and isPwdShow change together, so the next tap reverses the state.
                if (isPwdShow) {
                    imgPwd.setImageResource(iconHidePwdId);
                    edtText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    edtText.setSelection(edtText.getText().length());
                    isPwdShow = false;
                } else {
                    edtText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    edtText.setSelection(edtText.getText().length());
                    imgPwd.setImageResource(iconShowPedId);
                    isPwdShow = true;
                }
            }
        });
        // An empty or unrecognised inputType leaves the EditText's input type as inflated.
        if (!TextUtils.isEmpty(inputType)) {
            System.out.println("InputType.TYPE_TEXT_VARIATION_PASSWORD");
            if (inputType.equals("text")) {
                edtText.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (inputType.equals("phone")) {
                edtText.setInputType(InputType.TYPE_CLASS_PHONE);
            } else if (inputType.equals("pass")) {
                edtText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                pwdRl.setVisibility(VISIBLE);
                setTextChangeListener(new MyPassTextWatcher());
            } else if (inputType.equals("email")) {
                edtText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }
        }
    }

    public String getInputText() {
        // Surrounding whitespace is trimmed, so "  ab " returns "ab"; setInputText stores text as
        // given.
        return edtText.getText().toString().trim();
    }

    public void setInputText(String msg) {
        edtText.setText(msg);
    }

    public void setEnable(boolean enable) {
        edtText.setEnabled(enable);
    }

    public void setTextChangeListener(TextWatcher textWatcher) {
        // Adds a watcher alongside any already registered rather than replacing them; the "pass"
        // type registers one here during construction.
        edtText.addTextChangedListener(textWatcher);
    }

    /**
     * 字符串过滤
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        // Deletes every character outside A–Z, a–z and 0–9, so "ab c-1é" becomes "abc1". Spaces
        // are already removed by the pattern, so the trim has nothing left to strip. The pattern
        // is compiled on each call.
        String regEx = "[^a-zA-Z0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    public void setHintText(String hintText) {
        edtText.setHint(hintText);
    }

    public void setInputType(int inputType) {
        // Overrides the type chosen from the attribute; for the "pass" type, the next eye-button
        // tap sets its own type again.
        edtText.setInputType(inputType);
    }

    public class MyPassTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // When filtering changes the text, setText fires this method again with the filtered
            // string, which now matches, so the rewrite stops after one round. For example, typing
            // "-" after "ab" leaves "ab" with the cursor at position 2.
            String str = edtText.getText().toString();
            String filterStr = stringFilter(str.toString());
            if (!str.equals(filterStr)) {
                edtText.setText(filterStr);
                edtText.setSelection(filterStr.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
