/*
 * Holds mean, std and var as three separate fields with plain accessors. Setting one never updates
 * the others, so a caller who changes std must set var too if both are read.
 */
package com.belnezo.indoor.locating.sdk;

public class Gaussian {
	double mean;
	double std;
	double var;

	Gaussian() {
		
	}
	Gaussian(double mean, double std) {
		
	}
	Gaussian(double mean, double std, double var) {
		
	}
	
	public void upGaussian(double value, double weight) {
		
	}

	public double getMean() {
		return mean;
	}

	public void setMean(double mean) {
		this.mean = mean;
	}

	public double getStd() {
		return std;
	}

	public void setStd(double std) {
		this.std = std;
	}

	public double getVar() {
		return var;
	}

	public void setVar(double var) {
		this.var = var;
	}
}
