package com.lorvolia.m.app.common.maneger;

/**
 * 공용 프리퍼런스 핸들링(read, write, remove, clear)
 */
public interface IPreferenceManager {
	/**
	 * 정수형 데이터를 저장한다.
	 * @param key
	 * @param value
	 * @return
	 */
	public boolean save(String key, int value);

	/**
	 * 문자열 데이터를 저장한다.
	 * @param key
	 * @param value
	 * @return
	 */
	public boolean save(String key, String value);

	/**
	 * boolean 데이터를 저장한다.
	 * @param key
	 * @param value
	 * @return
	 */
	public boolean save(String key, boolean value);
	
	/**
	 * int 타입으로 저장되어 있는 데이터를 가져온다.
	 * @param key
	 * @param defValue 데이터가 없을 경우에 반환될 값
	 * @return
	 */
	public int read(String key, int defValue);

	/**
	 * String 타입으로 저장되어 있는 데이터를 가져온다.
	 * @param key
	 * @param defValue 데이터가 없을 경우에 반환될 값
	 * @return
	 */
	public String read(String key, String defValue);
	
	/**
	 * 지정한 Key에 mapping된 boolean value를 반환, 없을 경우 defValue를 반환한다.
	 * @param key
	 * @param defValue	data가 없을 경우의 default value,
	 * @return 만약 반환에 에러가 있거나 저장되어 있지 않은 경우 defValue를 반환한다.
	 */
	public boolean read(String key, boolean defValue);
	
	/**
	 * 지정한 Key에 mapping된 preference를 삭제한다.
	 * @param key	삭제할 데이터의 key (기존에 key에 mapping되어 있던 data는 삭제된다.)
	 * @return	성공할 경우 true, 에러가 있을 경우 false 반환
	 */
	public boolean remove(String key);
	
	/**
	 * 현재 Preferences를 모두 삭제한다.
	 */
	public void removeAll();
	
	/**
	 * 지정한 key에 value가 저장되어 있는지 확인한다.
	 * @param key
	 * @return 가지고 있으면  true, 그렇지 않으면 false 를 반환한다.
	 */
	public boolean contrains(String key);

}
