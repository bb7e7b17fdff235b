package com.fenrinex.listener;

import android.os.Bundle;

/** The game's callbacks: a status (0 success, -1 failure) and a Bundle of values. */
public interface CYJHPlatFormCallBackListener {

    void InitCallback(int status, Bundle bundle);

    void LoginCallback(int status, Bundle bundle);

    void LoginOutCallback(int status, Bundle bundle);

    void payCallback(int status, Bundle bundle);
}
