/*
 * Shows the child services of one parent ServicePrice as a RecyclerView list. Position 0 is a nav
 * row, each child gets one row typed by its price type, and in edit mode a delete row follows the
 * last child. getItemViewType picks the row type, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder hands off to the holder's bind. bind fills the row and attaches listeners
 * that write what the user chooses or types back into the child objects. Clicks on the nav and
 * delete rows post events on the default EventBus. incorrectPosition and the two flags live on the
 * adapter, so every holder shares them.
 */
package com.fenrorex.slsw.ui.login.register;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.common.Constant;
import com.fenrorex.slsw.entity.bean.ServicePrice;
import com.fenrorex.slsw.entity.event.EventDeleteService;
import com.fenrorex.slsw.entity.event.EventJumpToServiceMenu;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServicePriceHolder> {

    /**
     * View type codes; onCreateViewHolder inflates one layout per code and gives any other code a
     * bare View.
     */
    private static final int NAV_ROW = 0xff00;
    private static final int PRICE_ROW = 0xff01;
    private static final int NEG_ROW = 0xff02;
    private static final int MULTI_CHOICE_ROW = 0xff03;
    private static final int FIXED_ROW = 0xff04;
    private static final int ADD_ROW = 0xff05;
    public static final int DELETE_ROW = 0xff06;
    /**
     * Modes taken by setMode; MODE_EDIT makes getItemCount add one more row for the delete row.
     */
    public static final int MODE_ADD = 0xff002;
    public static final int MODE_EDIT = 0xff003;
    /**
     * Adapter position p shows child datas.get(p - OFFSET), because position 0 is the nav row.
     */
    public static final int OFFSET = 1;//item 的偏移量

    /**
     * Lets lint check that setMode gets only MODE_ADD or MODE_EDIT.
     */
    @IntDef({MODE_ADD, MODE_EDIT})
    public @interface MODE {
    }

    /**
     * The list that parent.getChildren() returned; bind writes the user's prices into its objects.
     */
    private List<ServicePrice> datas;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Supplies the nav row's name and the id posted when the nav row is clicked.
     */
    private ServicePrice parent;
    private int mode;
    /**
     * Child index, not adapter position, of the row whose price is cleared on its next bind; -1
     * flags no row.
     */
    private int incorrectPosition = -1;
    /**
     * Shared by all fixed rows: bind sets it true, any text change in a fixed row sets it false,
     * and bind shows customerPrice when it is true and cachePrice when it is false.
     */
    private boolean fixedJudgment = true;
    private boolean fixedNegotiable = true;

    /**
     * Does not notify the list, so a new mode shows at the next refresh, such as the one setData
     * triggers.
     */
    public void setMode(@MODE int mode) {
        this.mode = mode;
    }

    /**
     * servicePrice must not be null; a null or empty child list makes getItemCount return 0, so
     * not even the nav row shows.
     */
    public void setData(ServicePrice servicePrice) {
        this.datas = servicePrice.getChildren();
        this.parent = servicePrice;
        notifyDataSetChanged();
    }

    //标记
    public void setIncorrectPosition(int incorrectPosition) {
        // The argument is a child index, so index 2 refreshes adapter position 3, and that row's
        // bind clears its price.
        this.incorrectPosition = incorrectPosition;
        notifyItemChanged(incorrectPosition+OFFSET);
    }

    /**
     * A typed price as a number. A value that is no number, such as "." alone, gives NaN, which
     * lies in no range, so the row and save checks take it as out of range.
     */
    static float typedPrice(String price) {
        // Float.valueOf ignores surrounding whitespace and also reads forms such as "1e2". A null
        // string throws NullPointerException, which is not caught here, so both callers check for
        // empty text first.
        try {
            return Float.valueOf(price);
        } catch (NumberFormatException e) {
            return Float.NaN;
        }
    }

    @Override
    public ServicePriceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is made once from the first parent, and context is saved for the toasts
        // that bind shows.
        if (inflater == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
        }
        ServicePriceHolder holder;
        switch (viewType) {
            case NAV_ROW:
                holder = new ServicePriceHolder(inflater.inflate(R.layout.item_service_price_nav, parent, false));
                break;
            case PRICE_ROW:
                holder = new ServicePriceHolder(inflater.inflate(R.layout.item_service_price_plain, parent, false));
                break;
            case NEG_ROW:
                holder = new ServicePriceHolder(inflater.inflate(R.layout.item_service_price_personal, parent, false));
                break;
            case MULTI_CHOICE_ROW:
                holder = new ServicePriceHolder(inflater.inflate(R.layout.item_service_price_choice, parent, false));
                break;
            case FIXED_ROW:
                holder = new ServicePriceHolder(inflater.inflate(R.layout.item_service_price_fixed, parent, false));
                break;
            case DELETE_ROW:
                holder = new ServicePriceHolder(inflater.inflate(R.layout.item_service_price_delete, parent, false));
                break;
            default:
                // A bare View has none of the bound ids, so every holder field stays null.
                holder = new ServicePriceHolder(new View(parent.getContext()));
        }
        return holder;
    }


    @Override
    public int getItemViewType(int position) {
        // Example in MODE_EDIT with three children: getItemCount is 5, so position 0 is the nav
        // row, 1 to 3 follow each child's price type, and 4 is the delete row. In MODE_ADD the
        // last position is a child and is typed like the others.
        if (position == 0) {
            return NAV_ROW;
        } else if (position >= OFFSET) {
            if (position == (getItemCount() - OFFSET)) {
                if (mode == MODE_EDIT)
                    return DELETE_ROW;
                switch (datas.get(position - OFFSET).getPriceType()) {
                    case Constant.PRICE_NEG:
                        return NEG_ROW;
                    case Constant.PRICE_FIX:
                        return FIXED_ROW;
                    case Constant.PRICE_UNSURE:
                        return MULTI_CHOICE_ROW;
                }
            } else {
                switch (datas.get(position - OFFSET).getPriceType()) {
                    case Constant.PRICE_NEG:
                        return NEG_ROW;
                    case Constant.PRICE_FIX:
                        return FIXED_ROW;
                    case Constant.PRICE_UNSURE:
                        return MULTI_CHOICE_ROW;
                }
            }
        }
        // A price type outside the three cases ends here, and onCreateViewHolder gives that code a
        // bare View.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(ServicePriceHolder holder, int position) {
        // position is not used; bind reads getAdapterPosition itself.
        holder.bind();
    }

    @Override
    public int getItemCount() {
        // Three children give 4 rows in MODE_ADD and 5 in MODE_EDIT. A mode that was never set
        // matches neither branch, so the count is 0.
        if (datas != null && !datas.isEmpty()){
            if (mode == MODE_ADD){
                return datas.size() + OFFSET;
            }else if (mode == MODE_EDIT){
                return datas.size() + OFFSET + OFFSET;
            }
        }
        return 0;
    }

    class ServicePriceHolder extends RecyclerView.ViewHolder implements ItemAdapter.Action {

        @Nullable
        @Bind(R.id.nav_layout)
        LinearLayout nav;
        @Nullable
        @Bind(R.id.service_name)
        TextView serviceName;
        @Nullable
        @Bind(R.id.rg)
        RadioGroup rg;
        @Nullable
        @Bind(R.id.check_personal)
        RadioButton checkPersonal;
        @Nullable
        @Bind(R.id.check_fix)
        RadioButton checkFix;
        @Nullable
        @Bind(R.id.price_unit)
        TextView priceUnit;
        @Nullable
        @Bind(R.id.service_type)
        TextView serviceType;
        @Nullable
        @Bind(R.id.service_price)
        EditText servicePrice;
        /**
         * The price watcher of the last bind, taken off before the next bind adds its own.
         */
        private TextWatcher priceWatcher;

        public ServicePriceHolder(View itemView) {
            super(itemView);
            // Ids missing from this row's layout leave their fields null.
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void bind() {
            // Taken once per bind. Most listeners call getAdapterPosition again when they fire, so
            // they follow a row that has moved.
            final int position = getAdapterPosition();
            switch (getItemViewType()) {
                case NAV_ROW:
                    if (parent.serviceName != null && serviceName != null) {
                        serviceName.setText(parent.serviceName);
                    }
                    // Posts the parent's id, not a child's.
                    nav.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new EventJumpToServiceMenu(parent.getId()));
                        }
                    });
                    break;
                case NEG_ROW:
                    if (serviceName != null) {
                        serviceName.setText(datas.get(position - OFFSET).serviceName);
                    }
                    break;
                case MULTI_CHOICE_ROW:
                    // Resets the shared flag so the price shown below is chosen from the stored
                    // customerPrice.
                    fixedNegotiable = true;
                    // Holders are reused, so without this the setText calls below would run the
                    // watcher of an earlier bind, and that watcher writes into another child's
                    // cachePrice.
                    servicePrice.removeTextChangedListener(priceWatcher);
                    // The group listener is set again below, once the radios show this row's
                    // choice.
                    rg.setOnCheckedChangeListener(null);
                    //如果是标记为错误的行
                    if (incorrectPosition + OFFSET == position) {
                        // The watcher is off at this point, so clearing the field does not touch
                        // cachePrice; only the shown text and customerPrice are emptied.
                        servicePrice.setText("");
                        datas.get(position - OFFSET).setCustomerPrice("");
                    }
                    if (serviceName != null) {
                        // A child with a null name shows an empty label.
                        serviceName.setText(datas.get(position-OFFSET).getServiceName()==null? "" : datas.get(position-OFFSET).getServiceName());
                    }
                    // Choosing the fixed radio enables the field and empties customerPrice. Any
                    // other id disables the field and records a negotiable price, and
                    // customerPrice is kept.
                    RadioGroup.OnCheckedChangeListener choiceListener = new RadioGroup.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            switch (checkedId) {
                                case R.id.check_fix:
                                    servicePrice.setEnabled(true);
                                    datas.get(getAdapterPosition() - OFFSET).setCustomerPriceType(Constant.PRICE_FIX);
                                    datas.get(getAdapterPosition() - OFFSET).setCustomerPrice("");
                                    break;
                                default:
                                    servicePrice.setEnabled(false);
                                    datas.get(getAdapterPosition() - OFFSET).setCustomerPriceType(Constant.PRICE_NEG);
                            }
                        }
                    };

                    // Stores the watcher so that the next bind can take it off.
                    servicePrice.addTextChangedListener(priceWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            fixedNegotiable = false;
                            String wrapInput = s.toString();
                            int wrapIndex = wrapInput.indexOf(".");
                            // Keeps one decimal: for "12.345" the dot index is 2 and 6 - 2 - 1 = 3
                            // digits follow, so the text becomes "12.3" with the cursor at 4. That
                            // setText runs this watcher again, and with one decimal the text stays
                            // as it is.
                            if (wrapIndex != -1 && wrapInput.length() - wrapIndex - 1 > 1) {
                                servicePrice.setText(wrapInput.substring(0, wrapIndex + 2));
                                servicePrice.setSelection(wrapIndex + 2);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Every edit, including a setText made by bind, copies the trimmed
                            // text into the child's cachePrice.
                            datas.get(getAdapterPosition()-OFFSET).setCachePrice(servicePrice.getText().toString().trim());
                        }
                    });

                    // Checks the price when focus leaves the field. The min and max prices must
                    // parse as numbers. With min "10" and max "100", typing "150" shows a toast
                    // with the range and clears the field, and the watcher then empties
                    // cachePrice.
                    servicePrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (!hasFocus){
                                ServicePrice servicePriceData = datas.get(getAdapterPosition() - OFFSET);
                                if (TextUtils.isEmpty(servicePriceData.getMinPrice())
                                        || TextUtils.isEmpty(servicePriceData.getMaxPrice())
                                        || TextUtils.isEmpty(servicePriceData.getCachePrice())){
                                    return;
                                }
                                float cachePrice = typedPrice(servicePriceData.getCachePrice());
                                float maxPrice = Float.valueOf(servicePriceData.getMaxPrice());
                                float minPrice = Float.valueOf(servicePriceData.getMinPrice());
                                if (!(cachePrice <= maxPrice && cachePrice >= minPrice)){
                                    Toast.makeText(context, servicePriceData.getServiceName()+"请输入"+servicePriceData.getMinPrice()+"-"
                                            +servicePriceData.getMaxPrice()+"的数值",Toast.LENGTH_SHORT).show();
                                    servicePrice.setText("");
                                }
                            }
                        }
                    });

                    // The row is restored from the stored choice and prices, not from what the
                    // reused views last showed.
                    int priceType = datas.get(position - OFFSET).getCustomerPriceType();
                    String customerPrice = datas.get(position - OFFSET).getCustomerPrice();
                    String cachePriceNeg = datas.get(position - OFFSET).getCachePrice();
                    // -1 clears the radios and the field. The field takes a price only while a fixed
                    // price is chosen.
                    servicePrice.setEnabled(priceType == Constant.PRICE_FIX);
                    if (priceType == Constant.INVALID_INT) {
                        rg.clearCheck();
                        servicePrice.setText("");
                    } else if (priceType == Constant.PRICE_FIX) {
                        // The group listener is null at this point, so restoring the radio does
                        // not run choiceListener and does not empty customerPrice.
                        checkFix.setChecked(true);
                    } else if (priceType == Constant.PRICE_NEG) {
                        checkPersonal.setChecked(true);
                    }
                    // The setText here also runs the new watcher, which sets fixedNegotiable to
                    // false and copies the shown price into cachePrice.
                    if (priceType == Constant.PRICE_FIX || priceType == Constant.PRICE_NEG) {
                        if (fixedNegotiable){
                            if (!TextUtils.isEmpty(customerPrice)) {
                                servicePrice.setText(customerPrice);
                            }else {
                                servicePrice.setText("");
                            }
                        }else {
                            if (!TextUtils.isEmpty(cachePriceNeg)) {
                                servicePrice.setText(cachePriceNeg);
                            }else {
                                servicePrice.setText("");
                            }
                        }

                    }
                    // Attached last, so only the user's own clicks change the stored price type.
                    rg.setOnCheckedChangeListener(choiceListener);
                    break;
                case FIXED_ROW:
                    // Resets the shared flag so the price shown below is chosen from the stored
                    // customerPrice.
                    fixedJudgment = true;
                    // Takes off the earlier bind's watcher, so clearing or filling the field does
                    // not write into another child's cachePrice.
                    servicePrice.removeTextChangedListener(priceWatcher);
                    //如果是标记为错误的行
                    if (incorrectPosition + OFFSET == position) {
                        servicePrice.setText("");
                        datas.get(position - OFFSET).setCustomerPrice("");
                    }
                    if (serviceName != null) {
                        serviceName.setText(datas.get(position - OFFSET).getServiceName());
                    }
                    if (priceUnit != null) {
                        String unit = datas.get(position - OFFSET).getUnit();
                        // A unit "hour" gives "元/hour"; a null unit gives "元" alone.
                        unit = "元" + (unit == null ? "" : "/" + unit);
                        priceUnit.setText(unit);
                    }

                    servicePrice.addTextChangedListener(priceWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            fixedJudgment = false;
                            String wrapInput = s.toString();
                            int wrapIndex = wrapInput.indexOf(".");
                            // Same one-decimal trim as the choice row: "5.678" becomes "5.6".
                            if (wrapIndex != -1 && wrapInput.length() - wrapIndex - 1 > 1) {
                                servicePrice.setText(wrapInput.substring(0, wrapIndex + 2));
                                servicePrice.setSelection(wrapIndex + 2);
                            }
                            // From here to the end of this method, servicePrice names the child
                            // data and hides the EditText field.
                            ServicePrice servicePrice = datas.get(getAdapterPosition()-OFFSET);
                            if (!TextUtils.isEmpty(servicePrice.getMaxPrice())){
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Uses the position captured at bind, not the current adapter
                            // position.
                            datas.get(position - OFFSET).setCachePrice(servicePrice.getText().toString().trim());
                        }
                    });

                    // Same range check as the choice row: empty bounds or an empty price skip it,
                    // and out-of-range or non-numeric text shows the toast and is cleared.
                    servicePrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (!hasFocus){
                                ServicePrice servicePriceData = datas.get(getAdapterPosition() - OFFSET);
                                if (TextUtils.isEmpty(servicePriceData.getMinPrice())
                                        || TextUtils.isEmpty(servicePriceData.getMaxPrice())
                                        || TextUtils.isEmpty(servicePriceData.getCachePrice())){
                                    return;
                                }
                                float cachePrice = typedPrice(servicePriceData.getCachePrice());
                                float maxPrice = Float.valueOf(servicePriceData.getMaxPrice());
                                float minPrice = Float.valueOf(servicePriceData.getMinPrice());
                                if (!(cachePrice <= maxPrice && cachePrice >= minPrice)){
                                    Toast.makeText(context, servicePriceData.getServiceName()+"请输入"+servicePriceData.getMinPrice()+"-"
                                            +servicePriceData.getMaxPrice()+"的数值",Toast.LENGTH_SHORT).show();
                                    servicePrice.setText("");
                                }
                            }
                        }
                    });


                    // The setText calls below run the watcher just added, so fixedJudgment becomes
                    // false and cachePrice takes the shown price.
                    if (fixedJudgment){
                        if (!TextUtils.isEmpty(datas.get(position - OFFSET).customerPrice)) {
                            servicePrice.setText(datas.get(position - OFFSET).customerPrice);
                        }else {
                            servicePrice.setText("");
                        }
                    }else {
                        if (!TextUtils.isEmpty(datas.get(position - OFFSET).getCachePrice())) {
                            servicePrice.setText(datas.get(position - OFFSET).getCachePrice());
                        }else {
                            servicePrice.setText("");
                        }
                    }
                    break;
                case DELETE_ROW:
                    // The whole row is clickable, and the posted event carries no child or id.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new EventDeleteService());
                        }
                    });
                    break;
                // The bare-View type has no fields to fill.
                default:

            }
        }
    }
}
