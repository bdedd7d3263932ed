package com.cy.fontmanager;

public final class R {}
