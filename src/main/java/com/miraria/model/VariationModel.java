package com.miraria.model;

public class VariationModel {
}
