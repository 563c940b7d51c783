/*
 * Callback that passes a JSON response together with an int request ID, so one implementer can
 * tell several requests apart.
 */
package com.app.ezbottleservice.listener;

import org.json.JSONObject;

public interface ServiceCallBack
{
	public void serviceCallback(int requestId,JSONObject response);
}
