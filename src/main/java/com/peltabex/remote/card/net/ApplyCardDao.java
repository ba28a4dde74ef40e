/*
 * Contract for submitting an apply request, reported through ApplyCardListener.
 */
package com.peltabex.remote.card.net;

public interface ApplyCardDao {
	void upApply(ApplyCardListener listener);
}
