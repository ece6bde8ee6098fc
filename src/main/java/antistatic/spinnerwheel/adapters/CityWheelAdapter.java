/*
 * Wheel adapter that shows the name of each City in its list. The item count is cached in size, so
 * a new list has to come through setData, which also notifies listeners that the data changed.
 */
package antistatic.spinnerwheel.adapters;

import android.content.Context;

import com.rentario.xinxin.domain.City;

import java.util.List;

public class CityWheelAdapter extends AbstractWheelTextAdapter {

	private List<City> cities;
	int size = 0;
	protected CityWheelAdapter(Context context) {
		super(context);
	}
	
	 public  CityWheelAdapter(Context context, List<City> cities) {
		super(context);
		this.cities = cities;
		size = this.cities.size();
	}

	public int getItemsCount() {
		return size;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return cities.get(index).name;
	}
	
	/**
	 * Replaces the list and refreshes the cached size. A null list throws NullPointerException.
	 */
	public void setData(List<City> cities){
		this.cities = cities;
		this.size = this.cities.size();
		notifyDataInvalidatedEvent();
	}
	
	public int getSize(){
		return size;
	}
}
