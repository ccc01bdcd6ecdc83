/*
 * Wraps an injected ApiStores so that callers reach endpoints through methods here; goToLogin
 * forwards its arguments and returns the ApiStores Observable as it is.
 */
package com.rensarix.com.retrofit;

import com.rensarix.com.bean.LoginBean;
import com.rensarix.com.bean.respoonse.MyHttpResponse;

import rx.Observable;

/**
 * 
 *     需要注意：先在This里面配置service的接口，在对接口进行封装一层。
 *     或者直接配置接口。如果不封装，需求改动api接口地址或参数时，还必须修改使用到当前接口的地方，接口不易维护。
 * 
 */
public class ApiHelper {

	protected ApiStores apiStores;
	public ApiHelper(ApiStores apiStores){
		this.apiStores = apiStores;
	}


	public ApiStores getApiStores() {
		return apiStores;
	}
	public Observable<MyHttpResponse<LoginBean>> goToLogin(String uName, String uPwd,String modle,String sysVersion) {
			// The platform argument is fixed to "android", so callers pass only the name,
			// password, model and system version.
			return apiStores.goToLogin(uName,uPwd,"android",modle,sysVersion);
	}



}
