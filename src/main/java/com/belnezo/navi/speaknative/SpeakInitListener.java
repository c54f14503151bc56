/*
 * Implements the iFlytek InitListener and holds the Speak plugin it was created for.
 */
package com.belnezo.navi.speaknative;

import com.iflytek.cloud.InitListener;

class SpeakInitListener  implements InitListener{
    Speak speak;

    SpeakInitListener(Speak speak){
        this.speak = speak;
    }
	@Override
	public void onInit(int code){}
}
