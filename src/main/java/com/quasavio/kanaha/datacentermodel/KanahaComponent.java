package com.quasavio.kanaha.datacentermodel;

/**
 * The components of Kanaha that own properties in the data center model.
 */
public final class KanahaComponent {

	/**
	 * The private constructor keeps the components to those declared here.
	 */
	public static final KanahaComponent KANAHA = new KanahaComponent( 0);

	private final int id;

	private KanahaComponent( int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
