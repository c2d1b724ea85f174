/*
 * Jackson type token that keeps ResultBean<ArrayList<UploadAvatarBean>> at runtime, since a plain
 * class literal would lose the generic parameters; it only stores the upload handler that creates
 * it.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.model.UploadAvatarBean;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;

class UploadAvatarTypeRef extends TypeReference<ResultBean<ArrayList<UploadAvatarBean>>> {
    final RegisterUploadAvatarResponseHandler handler;

    UploadAvatarTypeRef(RegisterUploadAvatarResponseHandler registerUploadAvatarResponseHandler) {
        handler = registerUploadAvatarResponseHandler;
    }
}
