// Stand-in for Youdao question OCR (com.youdao.ocr.question, a vendor cloud service).
package com.youdao.ocr.question;

public enum OcrErrorCode {
    NETWORK_ERROR, NO_RESULT, INVALID_IMAGE
}
