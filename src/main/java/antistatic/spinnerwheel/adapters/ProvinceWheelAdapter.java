/*
 * Wheel adapter that lists Province names. getItemText wraps the index by the cached size.
 * getCurrentProvince reads the list at the raw index and returns null when no list is set.
 */
package antistatic.spinnerwheel.adapters;

import android.content.Context;

import com.rentario.xinxin.domain.Province;

import java.util.List;

public class ProvinceWheelAdapter extends AbstractWheelTextAdapter {

	private List<Province> provinces;
	int size = 0;
	protected ProvinceWheelAdapter(Context context) {
		super(context);
	}
	
	 public  ProvinceWheelAdapter(Context context, List<Province> provinces) {
		super(context);
		this.provinces = provinces;
		size = this.provinces.size();
	}

	public int getItemsCount() {
		return size;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// With 5 provinces, index 7 gives 7 % 5 = 2. An empty list makes size zero, and this
		// throws ArithmeticException.
		int val = index % size;
		return provinces.get(val).name;
	}
	
	public void setData(List<Province> provinces){
		this.provinces = provinces;
		this.size = this.provinces.size();
		notifyDataInvalidatedEvent();
	}
	
	public int getSize(){
		return size;
	}
	
	public Province getCurrentProvince(int index){
		return provinces==null?null:provinces.get(index);
	}
}
