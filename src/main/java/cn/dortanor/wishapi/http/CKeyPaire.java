package cn.dortanor.wishapi.http;

/**
 * One request header: its name and value.
 */
public class CKeyPaire {

	public String name;

	public String value;

	public CKeyPaire(String name, String value) {
		this.name = name;
		this.value = value;
	}

	@Override
	public String toString() {
		return "{\"name\":\"" + name + "\", \"value\":\"" + value + "\"}";
	}
}
