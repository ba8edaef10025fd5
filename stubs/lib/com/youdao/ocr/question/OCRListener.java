// Stand-in for Youdao question OCR (com.youdao.ocr.question, a vendor cloud service).
package com.youdao.ocr.question;

public interface OCRListener {
    void onError(OcrErrorCode error);

    void onResult(String result);
}
