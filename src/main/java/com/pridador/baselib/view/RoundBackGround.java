/*
 * RelativeLayout holding one centred TextView, with a StateListDrawable background that has a
 * pressed state and a default state. Each state is a left-to-right GradientDrawable that uses the
 * stored corner radius. The constructor reads the RoundBackGround styleable, and its fallbacks are
 * chained so that an unset colour takes the value of one read earlier. When hasGradient is false,
 * both stops of each shape are the flat colour, which gives a solid fill. textSize and radius are
 * set only from XML.
 */
package com.pridador.baselib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cylara.video.R;

/**
 * 圆角按钮：居中一行文字，背景为纯色或渐变色，按下时换成按下颜色。
 * The setters only store their values; initTextView() applies them all (text, colours, radius).
 */
public class RoundBackGround extends RelativeLayout {

    /**
     * Created in code and added as the view's only child, centred in it.
     */
    private final TextView textView;
    private CharSequence text = "";
    private int textColor = Color.WHITE;
    private float textSize;
    private float radius;
    private boolean hasGradient;
    /**
     * Flat fill colours used when hasGradient is false; both are transparent unless set.
     */
    private int pureNormalColor = Color.TRANSPARENT;
    private int purePressColor = Color.TRANSPARENT;
    /**
     * Gradient stops used when hasGradient is true, with start at the left edge and end at the
     * right edge.
     */
    private int gradientNormalStartColor;
    private int gradientNormalEndColor;
    private int gradientPressStartColor;
    private int gradientPressEndColor;

    public RoundBackGround(Context context) {
        this(context, null);
    }

    public RoundBackGround(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(textView, params);
        // attrs is null when the one-argument constructor is used; every value then falls back to
        // its default unless the theme supplies it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundBackGround);
        CharSequence attrText = a.getText(R.styleable.RoundBackGround_rbg_text);
        // getText returns null when the attribute is unset, so an empty string is stored instead.
        text = attrText == null ? "" : attrText;
        textColor = a.getColor(R.styleable.RoundBackGround_rbg_textColor, Color.WHITE);
        // The default text size is 15 sp converted to px, which matches the COMPLEX_UNIT_PX unit
        // used by setTextSize in initTextView.
        textSize = a.getDimension(R.styleable.RoundBackGround_rbg_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        radius = a.getDimension(R.styleable.RoundBackGround_rbg_radius, 0);
        hasGradient = a.getBoolean(R.styleable.RoundBackGround_rbg_hasGradient, false);
        pureNormalColor = a.getColor(R.styleable.RoundBackGround_rbg_pureNormalColor, Color.TRANSPARENT);
        // Fallback chain: the press colour defaults to the normal colour, gradient start to
        // pureNormalColor, gradient end to its start, and pressed stops to the normal stops. For
        // example, setting only rbg_pureNormalColor gives one flat colour in both states even with
        // hasGradient true.
        purePressColor = a.getColor(R.styleable.RoundBackGround_rbg_purePressColor, pureNormalColor);
        gradientNormalStartColor = a.getColor(R.styleable.RoundBackGround_rbg_gradientNormalStartColor, pureNormalColor);
        gradientNormalEndColor = a.getColor(R.styleable.RoundBackGround_rbg_gradientNormalEndColor, gradientNormalStartColor);
        gradientPressStartColor = a.getColor(R.styleable.RoundBackGround_rbg_gradientPressStartColor, gradientNormalStartColor);
        gradientPressEndColor = a.getColor(R.styleable.RoundBackGround_rbg_gradientPressEndColor, gradientNormalEndColor);
        // The TypedArray is released after the last read and must not be used afterwards.
        a.recycle();
        // Applies the XML values once; any later setter call needs another initTextView call
        // before it shows.
        initTextView();
    }

    /** Applies the stored text, colours and radius. */
    public void initTextView() {
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        StateListDrawable background = new StateListDrawable();
        // The pressed state is added first because StateListDrawable uses the first matching
        // entry, and the empty state set added next matches every state.
        background.addState(new int[]{android.R.attr.state_pressed}, hasGradient
                ? shape(gradientPressStartColor, gradientPressEndColor) : shape(purePressColor, purePressColor));
        background.addState(new int[]{}, hasGradient
                ? shape(gradientNormalStartColor, gradientNormalEndColor) : shape(pureNormalColor, pureNormalColor));
        setBackground(background);
    }

    private GradientDrawable shape(int startColor, int endColor) {
        // LEFT_RIGHT with equal start and end colours gives a solid colour; each state gets its
        // own new drawable.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{startColor, endColor});
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Gives direct access to the inner TextView; text, colour and size set on it are overwritten
     * by the next initTextView call.
     */
    public TextView getTextView() {
        return textView;
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        // Stores the value only; the TextView keeps its old text until initTextView runs.
        this.text = text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public boolean getHasGradient() {
        return hasGradient;
    }

    public void setHasGradient(boolean hasGradient) {
        this.hasGradient = hasGradient;
    }

    public int getPureNormalColor() {
        return pureNormalColor;
    }

    public void setPureNormalColor(int pureNormalColor) {
        this.pureNormalColor = pureNormalColor;
    }

    public int getPurePressColor() {
        return purePressColor;
    }

    public void setPurePressColor(int purePressColor) {
        this.purePressColor = purePressColor;
    }

    public int getGradientNormalStartColor() {
        return gradientNormalStartColor;
    }

    public void setGradientNormalStartColor(int color) {
        this.gradientNormalStartColor = color;
    }

    public int getGradientNormalEndColor() {
        return gradientNormalEndColor;
    }

    public void setGradientNormalEndColor(int color) {
        this.gradientNormalEndColor = color;
    }

    public int getGradientPressStartColor() {
        return gradientPressStartColor;
    }

    public void setGradientPressStartColor(int color) {
        this.gradientPressStartColor = color;
    }

    public int getGradientPressEndColor() {
        return gradientPressEndColor;
    }

    public void setGradientPressEndColor(int color) {
        this.gradientPressEndColor = color;
    }
}
