package antistatic.spinnerwheel.adapters;

import android.content.Context;

/**
 * Numeric Wheel adapter.
 */
public class CirlcleNumbericWheelAdapter extends NumericWheelAdapter
{
	
	/**
	 * Virtual item count. The wheel seems endless because item indexes wrap over the real range.
	 */
	int MAX = 50000;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            the current context
	 */
	public CirlcleNumbericWheelAdapter(Context context)
	{
		super(context);
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 *            the current context
	 * @param minValue
	 *            the wheel min value
	 * @param maxValue
	 *            the wheel max value
	 */
	public CirlcleNumbericWheelAdapter(Context context, int minValue, int maxValue)
	{
		super(context, minValue, maxValue);

	}

	/**
	 * Constructor
	 * 
	 * @param context
	 *            the current context
	 * @param minValue
	 *            the wheel min value
	 * @param maxValue
	 *            the wheel max value
	 * @param format
	 *            the format string
	 */
	public CirlcleNumbericWheelAdapter(Context context, int minValue, int maxValue, String format)
	{
		super(context, minValue, maxValue, format);

	}

	@Override
	public CharSequence getItemText(int index)
	{
		if (index >= 0 && index < getItemsCount())
		{
			// The index wraps by the range length. For example, min 1, max 12 and index 25 give 1
			// + 25 % 12 = 2. The length must be positive.
			int value = minValue + index % (maxValue - minValue + 1);
			return format != null ? String.format(format, value) : Integer.toString(value);
		}
		return null;
	}

	@Override
	public int getItemsCount()
	{
		return MAX;
	}

	public int getLength()
	{
		return maxValue - minValue + 1;
	}
	
	public int getMinValue()
	{
		return minValue;
	}
	
	public int getMaxValue()
	{
		return maxValue;
	}
	/**
	 * This is a multiple of the length, so the item there shows minValue with room to scroll both
	 * ways. A length of 60 gives 50000 / 120 * 60 = 24960.
	 */
	public int getStart(){
		int start = MAX / (getLength()*2) * getLength();
		return start;
	}
	public int getEnd(){
		return getStart() + maxValue - minValue;
	}
	
}
