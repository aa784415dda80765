/*
 * init reads a list of ProvinceBean from a JSON asset with Gson, and showCityPicker builds a new
 * three-wheel dialog each time it opens. The picker is the changing listener of the province and
 * city wheels, and onChanged cascades: a new province refills the city wheel, which refills the
 * district wheel. The selected helpers turn wheel positions back into beans and give null when a
 * list is missing or too short. init must run before showCityPicker, which needs its context and
 * data.
 */
package com.quarotec.easyloan.weight.citypicker;

import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.utils.helper.citypicker.bean.CityBean;
import com.quarotec.easyloan.utils.helper.citypicker.bean.DistrictBean;
import com.quarotec.easyloan.utils.helper.citypicker.bean.ProvinceBean;
import com.quarotec.easyloan.utils.helper.citypicker.citywheel.CityConfig;
import com.quarotec.easyloan.weight.citypicker.adapter.WheelViewAdapter;
import com.quarotec.easyloan.weight.citypicker.wheel.CanShow;
import com.quarotec.easyloan.weight.citypicker.wheel.OnCityItemClickListener;
import com.quarotec.easyloan.weight.citypicker.wheel.OnWheelChangedListener;
import com.quarotec.easyloan.weight.citypicker.wheel.WheelView;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A province, city and district picker in a dialog at the bottom of the screen. The data comes from
 * the asset DATA_FILE. Choosing a province fills the city wheel with its cities, choosing a city
 * fills the district wheel with its districts; confirm hands the three chosen beans to the
 * OnCityItemClickListener (district null for a city without districts).
 */
public class CityPickerView implements CanShow, OnWheelChangedListener {

    static final String DATA_FILE = "city_data_th.json";

    private Context context;
    /**
     * Empty until init reads the asset, and it stays empty if reading or parsing fails; the wheels
     * then show no items.
     */
    private List<ProvinceBean> provinces = Collections.emptyList();
    /**
     * Defaults from an unconfigured CityConfig builder, used when setConfig is never called.
     */
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private Dialog dialog;
    /**
     * Each showCityPicker finds new wheels in a freshly inflated layout and replaces these; they
     * are null before the first show.
     */
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;

    /**
     * Keeps the context the picker shows in and reads the province data.
     */
    public void init(Context context) {
        this.context = context;
        // Reading as UTF-8 keeps non-ASCII place names intact whatever the platform's default
        // charset.
        try (Reader reader = new InputStreamReader(context.getAssets().open(DATA_FILE), StandardCharsets.UTF_8)) {
            List<ProvinceBean> list = new Gson().fromJson(reader, new TypeToken<List<ProvinceBean>>() {
            }.getType());
            // Gson returns null for an empty file, which falls back to the empty list.
            provinces = list != null ? list : Collections.<ProvinceBean>emptyList();
        } catch (Exception e) {
            e.printStackTrace();
            provinces = Collections.emptyList();
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        // A second call while the dialog is open is ignored, so repeated taps do not stack
        // dialogs.
        if (isShow()) {
            return;
        }
        View root = LayoutInflater.from(context).inflate(R.layout.pop_citypicker, null);
        TextView titleView = root.findViewById(R.id.tv_title);
        TextView cancelView = root.findViewById(R.id.tv_cancel);
        TextView confirmView = root.findViewById(R.id.tv_confirm);
        provinceWheel = root.findViewById(R.id.id_province);
        cityWheel = root.findViewById(R.id.id_city);
        districtWheel = root.findViewById(R.id.id_district);

        titleView.setText(config.getTitle());
        // Cancel and confirm keep the layout's text when the config leaves them empty, while the
        // title is always replaced.
        if (!TextUtils.isEmpty(config.getCancelText())) {
            cancelView.setText(config.getCancelText());
        }
        if (!TextUtils.isEmpty(config.getConfirmText())) {
            confirmView.setText(config.getConfirmText());
        }
        if (!TextUtils.isEmpty(config.getConfirmTextColor())) {
            // Color.parseColor throws on text it cannot read, so a configured colour must be a
            // valid value such as #RRGGBB.
            confirmView.setTextColor(Color.parseColor(config.getConfirmTextColor()));
        }
        provinceWheel.setCyclic(config.isProvinceCyclic());
        cityWheel.setCyclic(config.isCityCyclic());
        districtWheel.setCyclic(config.isDistrictCyclic());

        // Only the province and city wheels notify the picker; no wheel depends on the district
        // wheel.
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        // setViewAdapter puts a wheel back to item 0 without telling its listeners, so the cascade
        // is started by hand with updateCities.
        provinceWheel.setViewAdapter(new NameAdapter(context, provinceNames()));
        updateCities();

        cancelView.setOnClickListener(v -> {
            hide();
            if (listener != null) {
                listener.onCancel();
            }
        });
        confirmView.setOnClickListener(v -> {
            // Each level is looked up from the one above, so a null province also gives a null
            // city and district.
            ProvinceBean province = selectedProvince();
            CityBean city = selectedCity(province);
            DistrictBean district = selectedDistrict(city);
            hide();
            if (listener != null) {
                listener.onSelected(province, city, district);
            }
        });

        // A new Dialog is made for every show; the previous one is already dismissed and is
        // replaced here.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The dialog spans the screen width at the bottom, as tall as its content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    @Override
    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void hide() {
        if (isShow()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        // WheelView calls this only when the index really changes; comparing references tells
        // which wheel moved.
        if (wheelView == provinceWheel) {
            updateCities();
        } else if (wheelView == cityWheel) {
            updateDistricts();
        }
    }

    /**
     * Fills the city wheel with the current province's cities, starting at the first.
     */
    private void updateCities() {
        ProvinceBean province = selectedProvince();
        List<String> names = new ArrayList<>();
        if (province != null && province.getCityList() != null) {
            for (CityBean city : province.getCityList()) {
                names.add(city.getName());
            }
        }
        // The new adapter puts the city wheel back to its first item, so the district list is
        // rebuilt at once to match.
        cityWheel.setViewAdapter(new NameAdapter(context, names));
        updateDistricts();
    }

    /**
     * Fills the district wheel with the current city's districts, starting at the first.
     */
    private void updateDistricts() {
        CityBean city = selectedCity(selectedProvince());
        List<String> names = new ArrayList<>();
        if (city != null && city.getDistrictList() != null) {
            for (DistrictBean district : city.getDistrictList()) {
                names.add(district.getName());
            }
        }
        districtWheel.setViewAdapter(new NameAdapter(context, names));
    }

    private List<String> provinceNames() {
        List<String> names = new ArrayList<>();
        for (ProvinceBean province : provinces) {
            names.add(province.getName());
        }
        return names;
    }

    private ProvinceBean selectedProvince() {
        int index = provinceWheel.getCurrentItem();
        // An index past the end, e.g. 0 when no provinces loaded, gives null instead of throwing.
        return index < provinces.size() ? provinces.get(index) : null;
    }

    private CityBean selectedCity(ProvinceBean province) {
        if (province == null || province.getCityList() == null) {
            return null;
        }
        int index = cityWheel.getCurrentItem();
        // Checks the index against this province's own city list, so a short list gives null
        // instead of throwing.
        return index < province.getCityList().size() ? province.getCityList().get(index) : null;
    }

    private DistrictBean selectedDistrict(CityBean city) {
        if (city == null || city.getDistrictList() == null) {
            return null;
        }
        int index = districtWheel.getCurrentItem();
        return index < city.getDistrictList().size() ? city.getDistrictList().get(index) : null;
    }

    /**
     * One centred line of text per name.
     */
    private static class NameAdapter implements WheelViewAdapter {
        private final Context context;
        private final List<String> names;
        /**
         * Lets WheelView register and unregister its observer on adapter swaps; the name list
         * itself stays the same for the adapter's life.
         */
        private final DataSetObservable observable = new DataSetObservable();

        NameAdapter(Context context, List<String> names) {
            this.context = context;
            this.names = names;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            TextView view = textView(convertView);
            // index must lie within 0 to getItemsCount() - 1; WheelView only asks for such
            // indexes.
            view.setText(names.get(index));
            return view;
        }

        @Override
        public int getItemsCount() {
            return names.size();
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            TextView view = textView(convertView);
            // Empty rows fill the space past a non-cyclic wheel's ends so the current item stays
            // in the middle row.
            view.setText("");
            return view;
        }

        private TextView textView(View convertView) {
            // A passed TextView is reused; WheelView always passes null, so each row gets a new
            // view.
            if (convertView instanceof TextView) {
                return (TextView) convertView;
            }
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            // The one-argument setTextSize uses scaled pixels, so this is 16sp.
            view.setTextSize(16);
            view.setTextColor(Color.parseColor("#333333"));
            return view;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }
    }
}
