package com.galrotec.vbook.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galrotec.vbook.R;
import com.galrotec.vbook.external.wheel.WheelView;
import com.galrotec.vbook.utils.ViewInject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import unnamed.City;
import unnamed.CityChooserCloseListener;
import unnamed.CityChooserConfirmListener;
import unnamed.CityChooserDismissListener;
import unnamed.CityXmlHandler;
import unnamed.District;
import unnamed.Province;
import unnamed.StringUtils;
import unnamed.WheelArrayAdapter;
import unnamed.WheelChangeListener;

/**
 * Three linked wheels: province, city and a district level named "country", loaded from
 * assets/cities.xml.
 */
public class CityChooserActivity extends BaseActivity implements WheelChangeListener {
    protected Map<String, String[]> cityMap = new HashMap<>();
    @ViewInject
    protected TextView btncancel;
    @ViewInject
    protected TextView btnok;
    protected Map<String, String[]> countryMap = new HashMap<>();
    public String selectedCity;
    public String selectedCountry;
    public String selectedProvince;
    protected String[] provinceNames;
    @ViewInject
    protected View vwroot;
    @ViewInject
    protected WheelView wvcity;
    @ViewInject
    protected WheelView wvcountry;
    @ViewInject
    protected WheelView wvprovince;
    protected Map<String, String> zipcodeMap = new HashMap<>();

    public void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);
        this.selectedProvince = intent.getStringExtra("province");
        this.selectedCity = intent.getStringExtra("city");
        this.selectedCountry = intent.getStringExtra("country");
    }

    /**
     * Changing a wheel refills the next wheel and moves it to the previously chosen entry when
     * present, or to index 0 otherwise. That move fires this listener again and cascades down.
     */
    public final void onWheelChanged(WheelView wheel, int currentItem) {
        int i = 0;
        if (wheel == this.wvprovince) {
            this.selectedProvince = this.provinceNames[currentItem];
            String[] cities = this.cityMap.get(this.selectedProvince);
            // A province with no cities gets a single empty entry so the wheel is never empty.
            if (cities == null) {
                cities = new String[]{""};
            }
            this.wvcity.setViewAdapter(new WheelArrayAdapter(this, cities));
            if (!StringUtils.isEmpty(this.selectedCity)) {
                int j = 0;
                while (true) {
                    if (j < cities.length) {
                        if (cities[j].equals(this.selectedCity)) {
                            i = j;
                            break;
                        }
                        j++;
                    } else {
                        break;
                    }
                }
            }
            this.wvcity.setCurrentItem(i);
        } else if (wheel == this.wvcity) {
            // This looks up the city map again without a null check, unlike the province branch.
            this.selectedCity = this.cityMap.get(this.selectedProvince)[currentItem];
            String[] strs = this.countryMap.get(this.selectedCity);
            if (strs == null) {
                strs = new String[]{""};
            }
            this.wvcountry.setViewAdapter(new WheelArrayAdapter(this, strs));
            if (!StringUtils.isEmpty(this.selectedCountry)) {
                int j2 = 0;
                while (true) {
                    if (j2 < strs.length) {
                        if (strs[j2].equals(this.selectedCountry)) {
                            i = j2;
                            break;
                        }
                        j2++;
                    } else {
                        break;
                    }
                }
            }
            this.wvcountry.setCurrentItem(i);
        } else if (wheel == this.wvcountry) {
            this.selectedCountry = this.countryMap.get(this.selectedCity)[currentItem];
        }
    }

    /**
     * Parse failures are only printed. provinceNames then stays null and the code below fails, so
     * the asset must parse.
     */
    public void onApplyData() {
        super.onApplyData();
        AssetManager am = getAssets();
        try {
            InputStream inputStream = am.open("cities.xml");
            SAXParser saxParser = SAXParserFactory.newInstance().newSAXParser();
            CityXmlHandler cityXmlHandler = new CityXmlHandler();
            saxParser.parse(inputStream, cityXmlHandler);
            inputStream.close();
            List<Province> provinces = cityXmlHandler.provinces;
            if (provinces != null) {
                this.provinceNames = new String[provinces.size()];
                for (int i = 0; i < provinces.size(); i++) {
                    this.provinceNames[i] = provinces.get(i).name;
                    List<City> cities = provinces.get(i).cities;
                    String[] cityNames = new String[cities.size()];
                    for (int j = 0; j < cities.size(); j++) {
                        cityNames[j] = cities.get(j).name;
                        List<District> districtList = cities.get(j).districts;
                        String[] countries = new String[districtList.size()];
                        District[] districts = new District[districtList.size()];
                        for (int k = 0; k < districtList.size(); k++) {
                            District district = new District(districtList.get(k).name, districtList.get(k).zipcode);
                            // Zip codes are keyed by district name alone, so a repeated name in
                            // another city overwrites the earlier entry.
                            this.zipcodeMap.put(districtList.get(k).name, districtList.get(k).zipcode);
                            districts[k] = district;
                            countries[k] = district.name;
                        }
                        // Cities are keyed by name alone; a repeated city name keeps the last
                        // province's districts.
                        this.countryMap.put(cityNames[j], countries);
                    }
                    this.cityMap.put(provinces.get(i).name, cityNames);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A preset value that is empty or not found falls back to the first entry at each level.
        // For example, an unknown city in a found province becomes that province's first city.
        int provinceIndex = 0;
        if (!StringUtils.isEmpty(this.selectedProvince)) {
            boolean provinceFound = false;
            for (int i = 0; i < this.provinceNames.length; i++) {
                if (this.provinceNames[i].equals(this.selectedProvince)) {
                    provinceFound = true;
                    provinceIndex = i;
                    break;
                }
            }
            if (!provinceFound) {
                this.selectedProvince = this.provinceNames[0];
            }
        } else {
            this.selectedProvince = this.provinceNames[0];
        }
        String[] cities = this.cityMap.get(this.selectedProvince);
        // Only the names are checked here; the city and district wheels are positioned when
        // setting the province wheel fires onWheelChanged.
        if (!StringUtils.isEmpty(this.selectedCity)) {
            boolean cityFound = false;
            for (int i = 0; i < cities.length; i++) {
                if (cities[i].equals(this.selectedCity)) {
                    cityFound = true;
                    break;
                }
            }
            if (!cityFound) {
                this.selectedCity = cities[0];
            }
        } else {
            this.selectedCity = cities[0];
        }
        String[] countries = this.countryMap.get(this.selectedCity);
        if (!StringUtils.isEmpty(this.selectedCountry)) {
            boolean countryFound = false;
            for (int i = 0; i < countries.length; i++) {
                if (countries[i].equals(this.selectedCountry)) {
                    countryFound = true;
                    break;
                }
            }
            if (!countryFound) {
                this.selectedCountry = countries[0];
            }
        } else {
            this.selectedCountry = countries[0];
        }
        this.wvprovince.setViewAdapter(new WheelArrayAdapter(this, this.provinceNames));
        this.wvprovince.setCurrentItem(provinceIndex);
    }

    public void onBindListener() {
        super.onBindListener();
        this.vwroot.setOnClickListener(new CityChooserCloseListener(this));
        this.btncancel.setOnClickListener(new CityChooserDismissListener(this));
        this.btnok.setOnClickListener(new CityChooserConfirmListener(this));
        this.wvprovince.addChangingListener(this);
        this.wvcity.addChangingListener(this);
        this.wvcountry.addChangingListener(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citychooser);
    }
}
