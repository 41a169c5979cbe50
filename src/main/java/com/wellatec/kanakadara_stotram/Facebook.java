package com.wellatec.kanakadara_stotram;

// The maker's Facebook page, shown the way MoreApps shows the store page
public class Facebook extends MoreApps {
    {
        // An instance initializer runs at construction, before onCreate, so it replaces the
        // inherited url.
        url = "https://www.facebook.com/samplestudio";
    }
}
