// Stand-in for Youdao question OCR (com.youdao.ocr.question, a vendor cloud service): the
// request settings.
package com.youdao.ocr.question;

public class OCRParameters {
    final int timeout;
    final String packageName;

    private OCRParameters(Builder b) {
        this.timeout = b.timeout;
        this.packageName = b.packageName;
    }

    public static class Builder {
        private int timeout = 10000;
        private String packageName;

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public OCRParameters build() {
            return new OCRParameters(this);
        }
    }
}
