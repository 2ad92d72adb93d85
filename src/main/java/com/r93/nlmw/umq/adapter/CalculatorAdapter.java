/*
 * Shows a grid or list of calculator tools and opens the matching screen when a row is tapped.
 * onCreateViewHolder inflates one row layout per holder, and ItemHolder binds its views through
 * ButterKnife. onBindViewHolder fills each row from the CalculatorTypeBean at its position and
 * attaches a click listener. The listener switches on the row name: it logs an event, then starts
 * the matching activity. When ads are on and review is off, some names first show a reward ad and
 * open their screen only from the ad's success callback.
 */
package com.r93.nlmw.umq.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.r93.nlmw.umq.R;
import com.r93.nlmw.umq.activity.AmountUppercseActivity;
import com.r93.nlmw.umq.activity.CapacityActivity;
import com.r93.nlmw.umq.activity.HousingLoanActivity;
import com.r93.nlmw.umq.activity.IncomeTaxActivity;
import com.r93.nlmw.umq.activity.RelationActivity;
import com.r93.nlmw.umq.activity.ScientificCalculatorActivity;
import com.r93.nlmw.umq.activity.SystemActivity;
import com.r93.nlmw.umq.activity.TemperatureActivity;
import com.r93.nlmw.umq.activity.TimeActivity;
import com.r93.nlmw.umq.activity.UnitActivity;
import com.r93.nlmw.umq.bean.CalculatorTypeBean;

import app.ui.base.BaseActivity;
import app.device.EventUtil;
import app.device.RewardAdHelper;
import app.device.RewardSuccessListener;

import java.util.List;

/**
 * The host activity is cast to BaseActivity for ads and event reports, so it has to be one, or a
 * click throws ClassCastException.
 */
public class CalculatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by position in every callback; the adapter keeps the caller's list reference rather
     * than its own copy.
     */
    public List<CalculatorTypeBean> items;
    /**
     * Serves as the inflater context, the context for every Intent, and the activity that starts
     * each tool screen.
     */
    public Activity activity;

    public CalculatorAdapter(Activity activity, List<CalculatorTypeBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // One row per bean; an empty list shows nothing.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // pooled holder only at the same position; onCreateViewHolder ignores the value.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever creates ItemHolder, so this check passes for each holder it
        // makes.
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.tvName.setText(items.get(position).getName());
            itemHolder.ivIcon.setImageResource(items.get(position).getIcon());
            // The badge is set only while ads are shown and review is off. The four names listed
            // are the rows whose click goes through a reward ad.
            if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
                if (items.get(position).getName().equals("专属福利")) {
                    itemHolder.ivAD.setVisibility(View.VISIBLE);
                } else if (items.get(position).getName().equals("科学计算器")) {
                    itemHolder.ivAD.setVisibility(View.VISIBLE);
                } else if (items.get(position).getName().equals("大写金额")) {
                    itemHolder.ivAD.setVisibility(View.VISIBLE);
                } else if (items.get(position).getName().equals("亲戚计算器")) {
                    itemHolder.ivAD.setVisibility(View.VISIBLE);
                } else {
                    // Any other name hides the badge.
                    itemHolder.ivAD.setVisibility(View.GONE);
                }
            }
            // Each bind sets a new listener, replacing the one from the holder's previous bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name is read again at click time from the list, using the position
                    // captured when the row was bound.
                    String type = items.get(position).getName();
                    // Matching is exact String equality, so a bean name must equal a case label
                    // character for character; a name with no case does nothing on click.
                    switch (type) {
                        case "科学计算器":
                            //科学计算器
                            EventUtil.onEvent(activity, "002_1.0.0_function2");
                            // With ads on and review off, the screen opens only after the reward
                            // ad reports success. Otherwise it opens at once. The report call sits
                            // next to startActivity, so it fires only when the screen really
                            // opens.
                            if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
                                RewardAdHelper.showRewardAd((BaseActivity) activity, new RewardSuccessListener() {
                                    @Override
                                    public void onRewardSuccessShow() {
                                        ((BaseActivity) activity).reportEvent( "003");
                                        activity.startActivity(new Intent(activity, ScientificCalculatorActivity.class));
                                    }
                                });
                            } else {
                                ((BaseActivity) activity).reportEvent( "003");
                                activity.startActivity(new Intent(activity, ScientificCalculatorActivity.class));
                            }
                            break;
                        // This row follows the same ad-gated path as the one above, but it logs no
                        // EventUtil event, only the report id.
                        case "亲戚计算器":
                            //亲戚计算器
                            if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
                                RewardAdHelper.showRewardAd((BaseActivity) activity, new RewardSuccessListener() {
                                    @Override
                                    public void onRewardSuccessShow() {
                                        ((BaseActivity) activity).reportEvent( "014");
                                        activity.startActivity(new Intent(activity, RelationActivity.class));
                                    }
                                });
                            } else {
                                ((BaseActivity) activity).reportEvent( "014");
                                activity.startActivity(new Intent(activity, RelationActivity.class));
                            }
                            break;
                        // The tax and loan rows skip ads and reportEvent, logging only through
                        // EventUtil before opening.
                        case "个税计算器":
                            //个税计算器
                            EventUtil.onEvent(activity, "004_1.0.0_function4");
                            activity.startActivity(new Intent(activity, IncomeTaxActivity.class));
                            break;
                        case "房贷计算器":
                            //房贷计算器
                            EventUtil.onEvent(activity, "005_1.0.0_function5");
                            activity.startActivity(new Intent(activity, HousingLoanActivity.class));
                            break;
                        // The plain conversion rows report an id and open their screen directly,
                        // with no ad check.
                        case "容量换算":
                            //容量换算
                            ((BaseActivity) activity).reportEvent( "010");
                            activity.startActivity(new Intent(activity, CapacityActivity.class));
                            break;
                        case "时间换算":
                            //时间换算
                            ((BaseActivity) activity).reportEvent( "012");
                            activity.startActivity(new Intent(activity, TimeActivity.class));
                            break;
                        case "温度转换":
                            //温度转换
                            ((BaseActivity) activity).reportEvent( "009");
                            activity.startActivity(new Intent(activity, TemperatureActivity.class));
                            break;
                        case "大写金额":
                            //大写金额
                            if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
                                RewardAdHelper.showRewardAd((BaseActivity) activity, new RewardSuccessListener() {
                                    @Override
                                    public void onRewardSuccessShow() {
                                        ((BaseActivity) activity).reportEvent( "013");
                                        activity.startActivity(new Intent(activity, AmountUppercseActivity.class));
                                    }
                                });
                            } else {
                                ((BaseActivity) activity).reportEvent( "013");
                                activity.startActivity(new Intent(activity, AmountUppercseActivity.class));
                            }
                            break;
                        case "进制转换":
                            //进制转换
                            ((BaseActivity) activity).reportEvent( "011");
                            activity.startActivity(new Intent(activity, SystemActivity.class));
                            break;
                        // The braces scope bundle and intent to this case, so each case below can
                        // declare its own. Several cases share UnitActivity, and the unit_type
                        // extra, set to the same text as the case label, is the only thing that
                        // tells them apart.
                        case "面积换算": {
                            //面积换算
                            ((BaseActivity) activity).reportEvent( "008");
                            Bundle bundle = new Bundle();
                            bundle.putString("unit_type", "面积换算");
                            Intent intent = new Intent(activity, UnitActivity.class);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        }
                        break;
                        // Same pattern as the case above with a different report id and unit_type
                        // value.
                        case "体积换算": {
                            //体积换算
                            ((BaseActivity) activity).reportEvent( "007");
                            Bundle bundle = new Bundle();
                            bundle.putString("unit_type", "体积换算");
                            Intent intent = new Intent(activity, UnitActivity.class);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        }
                        break;
                        case "长度换算": {
                            //长度换算
                            ((BaseActivity) activity).reportEvent( "015");
                            Bundle bundle = new Bundle();
                            bundle.putString("unit_type", "长度换算");
                            Intent intent = new Intent(activity, UnitActivity.class);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        }
                        break;
                        case "重量换算": {
                            //重量换算
                            ((BaseActivity) activity).reportEvent( "016");
                            Bundle bundle = new Bundle();
                            bundle.putString("unit_type", "重量换算");
                            Intent intent = new Intent(activity, UnitActivity.class);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        }
                        break;
                        // Exchange rate also opens UnitActivity, but it logs through EventUtil
                        // instead of reportEvent.
                        case "汇率换算": {
                            //汇率换算
                            EventUtil.onEvent(activity, "003_1.0.0_function3");
                            Bundle bundle = new Bundle();
                            bundle.putString("unit_type", "汇率换算");
                            Intent intent = new Intent(activity, UnitActivity.class);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        }
                        break;
                        // This row reports first and then always shows the reward ad, whatever the
                        // ad or review state.
                        case "专属福利":
                            //专属福利
                            ((BaseActivity) activity).reportEvent( "002");
                            // The success callback is empty, so a completed ad opens no screen.
                            RewardAdHelper.showRewardAd((BaseActivity) activity, new RewardSuccessListener() {
                                @Override
                                public void onRewardSuccessShow() {
                                }
                            });
                            break;
                    }
                }
            });
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder gets the same row layout whatever viewType is passed. attachToRoot is false
        // because RecyclerView adds the view to the parent itself.
        return new ItemHolder(LayoutInflater.from(activity).inflate(R.layout.view_item_calculator, parent, false));
    }

    /**
     * A non-static inner class, so each holder holds a reference to its adapter.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        public ImageView ivIcon;
        @BindView(R.id.iv_ad)
        public ImageView ivAD;
        @BindView(R.id.tv_name)
        public TextView tvName;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the three annotated fields through CalculatorAdapter$ItemHolder_ViewBinding,
            // which throws if the row layout lacks any of the ids. The returned Unbinder is not
            // stored.
            ButterKnife.bind(this, itemView);
        }
    }
}
