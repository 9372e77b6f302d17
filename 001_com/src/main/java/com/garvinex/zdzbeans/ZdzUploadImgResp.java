package com.garvinex.zdzbeans;

/**
 * Answer of the image upload; result holds the address of the stored image.
 */
public class ZdzUploadImgResp extends ZdzBaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
