/*
 * Holds one quiz question with its four option texts and the text of the correct option.
 * MainGameActivity shows the options on its buttons and compares the tapped text with answer.
 */
package com.jalromex.cr7.whatsappstickers.game;

/**
 * A quiz question with four options; answer is the text of the right one.
 */
public class TriviaQuestion {
    /**
     * Set only through setId; no getter reads it back here.
     */
    int id;
    String question;
    String optA;
    String optB;
    String optC;
    String optD;
    /**
     * Has to equal one of optA to optD exactly, because the quiz compares the button text against
     * this string.
     */
    String answer;

    /**
     * Leaves every field null and id at 0 until the setters fill them.
     */
    public TriviaQuestion() {
    }

    /**
     * id stays 0 until setId is called.
     */
    public TriviaQuestion(String question, String optA, String optB, String optC, String optD, String answer) {
        this.question = question;
        this.optA = optA;
        this.optB = optB;
        this.optC = optC;
        this.optD = optD;
        this.answer = answer;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOptA() {
        return optA;
    }

    public void setOptA(String optA) {
        this.optA = optA;
    }

    public String getOptB() {
        return optB;
    }

    public void setOptB(String optB) {
        this.optB = optB;
    }

    public String getOptC() {
        return optC;
    }

    public void setOptC(String optC) {
        this.optC = optC;
    }

    public String getOptD() {
        return optD;
    }

    public void setOptD(String optD) {
        this.optD = optD;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
