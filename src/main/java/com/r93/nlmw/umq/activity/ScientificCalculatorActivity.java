package com.r93.nlmw.umq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.r93.nlmw.umq.R;
import com.r93.nlmw.umq.widget.SingleLineZoomTextView;

import net.objecthunter.exp4j.ExpressionBuilder;
import net.objecthunter.exp4j.function.Function;
import net.objecthunter.exp4j.operator.Operator;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

import app.ui.base.BaseActivity;

/**
 * Scientific calculator: each key adds one token to the expression line, "=" evaluates it with
 * exp4j (angles in degrees, open brackets closed at the end) and shows the result or an error.
 */
public class ScientificCalculatorActivity extends BaseActivity {

    public static final String ERROR_TEXT = "错误";

    // Keys that add a token, the token's text on the expression line and what exp4j reads for it.
    public static final int[] TOKEN_KEYS = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4,
            R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_point, R.id.btn_add,
            R.id.btn_sub, R.id.btn_mul, R.id.btn_div, R.id.btn_left, R.id.btn_right, R.id.btn_percent,
            R.id.btn_sin, R.id.btn_cos, R.id.btn_tan, R.id.btn_ln, R.id.btn_log, R.id.btn_sqrt,
            R.id.btn_square, R.id.btn_power, R.id.btn_pi, R.id.btn_e};
    /**
     * TOKEN_KEYS, TOKEN_TEXTS and TOKEN_EXPRS are parallel: index i of each is the same key, so
     * change all three together.
     */
    public static final String[] TOKEN_TEXTS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "+",
            "−", "×", "÷", "(", ")", "%", "sin(", "cos(", "tan(", "ln(", "log(", "√(", "²", "^", "π", "e"};
    // Constants and x² are bracketed so a following digit multiplies instead of joining the number.
    public static final String[] TOKEN_EXPRS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "+",
            "-", "*", "/", "(", ")", "%", "sind(", "cosd(", "tand(", "log(", "log10(", "sqrt(", "^(2)", "^", "(pi)", "(e)"};
    // Keys that, right after "=", go on from the result instead of starting afresh.
    public static final String OPERATOR_TEXTS = "+−×÷%²^";

    public TextView tvTitle;
    public ImageView ivBack;
    public TextView tvExpression;
    public SingleLineZoomTextView tvResult;

    /**
     * Each key press appends one entry to both lists, so delete removes a whole token such as
     * "sin(" at once.
     */
    public final List<String> texts = new ArrayList<>();
    public final List<String> exprs = new ArrayList<>();
    /**
     * True from "=" until the next key, which then starts afresh or continues from lastResult.
     */
    public boolean evaluated = false;
    /**
     * Null after a failed or empty evaluation, so an operator typed after an error starts afresh.
     */
    public Double lastResult;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scientific_calculator;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("科学计算器");
        ivBack = findViewById(R.id.iv_left);
        ivBack.setOnClickListener(view -> finish());

        tvExpression = findViewById(R.id.tv_expression);
        tvResult = findViewById(R.id.tv_result);
        setOnClickListeners(TOKEN_KEYS, this::addToken);
        setOnClickListeners(new int[]{R.id.btn_clear, R.id.btn_delete, R.id.btn_equal}, this::onClick);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                texts.clear();
                exprs.clear();
                showResult("");
                break;
            case R.id.btn_delete:
                if (!texts.isEmpty()) {
                    texts.remove(texts.size() - 1);
                    exprs.remove(exprs.size() - 1);
                }
                break;
            case R.id.btn_equal:
                evaluate();
                // Set even after an error, so the next token starts a new expression.
                evaluated = true;
                return;
            default:
                break;
        }
        // Clear or delete after "=" returns to editing the line instead of starting afresh.
        evaluated = false;
        tvExpression.setText(String.join("", texts));
    }

    public final void addToken(View view) {
        // Only ids in TOKEN_KEYS are wired to addToken, so the search below always ends in range.
        int index = 0;
        while (TOKEN_KEYS[index] != view.getId()) index++;
        if (evaluated) {
            texts.clear();
            exprs.clear();
            // contains works per token because each operator text is a single character.
            if (lastResult != null && OPERATOR_TEXTS.contains(TOKEN_TEXTS[index])) {
                texts.add(tvResult.getText().toString());
                // The exact double is passed on, bracketed, while the rounded text is shown. For 1
                // ÷ 3, 0.333333333333333 shows and 0.3333333333333333 is used.
                exprs.add("(" + BigDecimal.valueOf(lastResult).toPlainString() + ")");
            }
            evaluated = false;
        }
        texts.add(TOKEN_TEXTS[index]);
        exprs.add(TOKEN_EXPRS[index]);
        tvExpression.setText(String.join("", texts));
    }

    /**
     * Closes the brackets left open; a ")" with no "(" before it, a division by zero, a malformed
     * expression or a result that is not a finite number shows the error text.
     */
    public final void evaluate() {
        // Cleared first, so any early return or error leaves nothing to continue from.
        lastResult = null;
        // An empty line returns without touching the shown result.
        if (exprs.isEmpty()) return;
        StringBuilder expression = new StringBuilder();
        // Counts brackets left open, then closes them: "sind(30" becomes "sind(30)".
        int open = 0;
        for (String expr : exprs) {
            expression.append(expr);
            // Function tokens like "sind(" end in "(" and count as open. "(pi)" and "^(2)" carry
            // their own pair and are not counted.
            if (expr.endsWith("(")) open++;
            if (expr.equals(")") && --open < 0) {
                showResult(ERROR_TEXT);
                return;
            }
        }
        while (open-- > 0) expression.append(')');
        try {
            double value = new ExpressionBuilder(expression.toString())
                    .functions(degreeFunction("sind"), degreeFunction("cosd"), degreeFunction("tand"))
                    .operator(PERCENT)
                    .build().evaluate();
            // Results such as sqrt(−1) or 10^400 come back as NaN or infinity rather than
            // throwing.
            if (Double.isNaN(value) || Double.isInfinite(value)) {
                showResult(ERROR_TEXT);
                return;
            }
            lastResult = value;
            showResult(format(value));
        } catch (RuntimeException e) {
            showResult(ERROR_TEXT);
        }
    }

    /**
     * Fifteen significant digits, so sin 30 shows 0.5 and not 0.49999999999999994; very large or
     * small values in exponent form.
     */
    public static String format(double value) {
        // new BigDecimal takes the exact binary value, and rounding to 15 digits drops its noise.
        BigDecimal decimal = new BigDecimal(value).round(new MathContext(15)).stripTrailingZeros();
        // Example: 1e16 shows as 1E+16 and 0.0000000001 as 1E-10; zero always shows plain.
        if (value != 0 && (Math.abs(value) >= 1e15 || Math.abs(value) < 1e-9)) return decimal.toString();
        return decimal.toPlainString();
    }

    public final void showResult(String text) {
        tvResult.setText(text);
    }

    public static Function degreeFunction(String name) {
        return new Function(name, 1) {
            @Override
            public double apply(double... args) {
                // Rounding leftovers such as cos 90 = 6.1E-17 are taken as 0, so tan 90 is an error.
                double radians = Math.toRadians(args[0]);
                double sin = Math.abs(Math.sin(radians)) < 1e-15 ? 0 : Math.sin(radians);
                double cos = Math.abs(Math.cos(radians)) < 1e-15 ? 0 : Math.cos(radians);
                if (name.equals("sind")) return sin;
                if (name.equals("cosd")) return cos;
                if (cos == 0) throw new ArithmeticException("tan of an odd multiple of 90");
                return sin / cos;
            }
        };
    }

    // Postfix percent: 50% is 0.5, binding tighter than any other operator.
    public static final Operator PERCENT = new Operator("%", 1, true, Operator.PRECEDENCE_POWER + 1) {
        @Override
        public double apply(double... args) {
            // So 200 + 10% is 200.1, not 220.
            return args[0] / 100;
        }
    };
}
