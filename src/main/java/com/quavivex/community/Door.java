/*
 * A door access entity whose equality and hash depend on the id alone.
 */
package com.quavivex.community;

import com.quavivex.base.model.Entity;

/**
 * 门禁
 */
public class Door extends Entity {

	private static final long serialVersionUID = 1L;

	@Override
	public boolean equals(Object o) {
		// Ids are compared as strings, so two doors with null ids are equal, because both become
		// the string "null".
		return o instanceof Door && String.valueOf(getId()).equals(String.valueOf(((Door) o).getId()));
	}

	@Override
	public int hashCode() {
		return String.valueOf(getId()).hashCode();
	}
}
