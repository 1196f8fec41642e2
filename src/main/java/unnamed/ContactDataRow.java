/*
 * Typed getters over one contact data row. Each passes a fixed column key (data1 to data4, data6,
 * data7, data9, phonetic_name) to the inherited getValue and returns that string.
 */
package unnamed;

/**
 * 联系人详细信息 与Data对应
 */
public class ContactDataRow extends BaseLoader
{
	public final String getData4()
	{
		return getValue("data4");
	}

	public final String getData6()
	{
		return getValue("data6");
	}

	public final String getData2()
	{
		return getValue("data2");
	}

	public final String getData3()
	{
		return getValue("data3");
	}

	public final String getData1()
	{
		return getValue("data1");
	}

	public final String getData9()
	{
		return getValue("data9");
	}

	public final String getData7()
	{
		return getValue("data7");
	}

	public final String getPhoneticName()
	{
		return getValue("phonetic_name");
	}

}
